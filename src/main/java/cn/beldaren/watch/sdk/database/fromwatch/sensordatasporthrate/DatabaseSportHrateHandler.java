/*
 * Binds sport heart-rate rows to DatabaseFromWatchHandler, handing it DatabaseHelper's table name
 * and column set and overriding the hooks for an empty entity, the update timestamp, and
 * flattening sport type and rate into an int array and back.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatasporthrate;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseSportHrateHandler extends DatabaseFromWatchHandler<SportHrateEntity> {

    public DatabaseSportHrateHandler(Context context) {
        super(context, DatabaseHelper.getSportHrateTableName(), DatabaseHelper.SPORT_HRATE_COLUMNS);
    }

    @Override
    protected SportHrateEntity newEntity() {
        return new SportHrateEntity();
    }

    @Override
    protected int getTimeStamp(SportHrateEntity e) {
        return e.getSensor_data_sport_hrate().update_timestamp;
    }

    @Override
    protected int[] getValues(SportHrateEntity e) {
        // Index 0 is sport_type and index 1 is hrate, the same positions setValues reads, so
        // reordering one without the other swaps the two fields.
        return new int[]{e.getSensor_data_sport_hrate().sport_type, e.getSensor_data_sport_hrate().hrate};
    }

    @Override
    protected void setValues(SportHrateEntity e, int timeStamp, int[] values) {
        e.getSensor_data_sport_hrate().update_timestamp = timeStamp;
        e.getSensor_data_sport_hrate().sport_type = values[0];
        e.getSensor_data_sport_hrate().hrate = values[1];
    }
}
