/*
 * Binds sport-mode rows to DatabaseFromWatchHandler with DatabaseHelper's table name and column
 * set; its hooks create an empty entity, report the update timestamp, and move four message fields
 * into an int array and back again.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatasportmode;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseSportModeHandler extends DatabaseFromWatchHandler<SportModeEntity> {

    public DatabaseSportModeHandler(Context context) {
        super(context, DatabaseHelper.getSportModeTableName(), DatabaseHelper.SPORT_MODE_COLUMNS);
    }

    @Override
    protected SportModeEntity newEntity() {
        return new SportModeEntity();
    }

    @Override
    protected int getTimeStamp(SportModeEntity e) {
        return e.getSensor_data_sport_mode().update_timestamp;
    }

    @Override
    protected int[] getValues(SportModeEntity e) {
        // Order is sport_type, step, distance_m, calorie; setValues reads indices 0 to 3 in the
        // same order, and an array shorter than four makes it throw
        // ArrayIndexOutOfBoundsException.
        return new int[]{e.getSensor_data_sport_mode().sport_type, e.getSensor_data_sport_mode().step, e.getSensor_data_sport_mode().distance_m, e.getSensor_data_sport_mode().calorie};
    }

    @Override
    protected void setValues(SportModeEntity e, int timeStamp, int[] values) {
        // The timestamp travels separately from the values array, so it is set first from its own
        // argument.
        e.getSensor_data_sport_mode().update_timestamp = timeStamp;
        e.getSensor_data_sport_mode().sport_type = values[0];
        e.getSensor_data_sport_mode().step = values[1];
        e.getSensor_data_sport_mode().distance_m = values[2];
        e.getSensor_data_sport_mode().calorie = values[3];
    }
}
