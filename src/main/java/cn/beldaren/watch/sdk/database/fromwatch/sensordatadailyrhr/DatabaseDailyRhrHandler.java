/*
 * Connects daily resting-heart-rate rows to DatabaseFromWatchHandler using DatabaseHelper's table
 * name and columns, and overrides its hooks for a fresh entity, the update timestamp, and
 * conversion of the message to and from an int array.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyrhr;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseDailyRhrHandler extends DatabaseFromWatchHandler<DailyRhrEntity> {

    public DatabaseDailyRhrHandler(Context context) {
        super(context, DatabaseHelper.getDailyRhrTableName(), DatabaseHelper.DAILY_RHR_COLUMNS);
    }

    @Override
    protected DailyRhrEntity newEntity() {
        return new DailyRhrEntity();
    }

    @Override
    protected int getTimeStamp(DailyRhrEntity e) {
        return e.getSensor_data_daily_rhr().update_timestamp;
    }

    @Override
    protected int[] getValues(DailyRhrEntity e) {
        // One element, rhr; setValues takes it back from index 0, so both must change together.
        return new int[]{e.getSensor_data_daily_rhr().rhr};
    }

    @Override
    protected void setValues(DailyRhrEntity e, int timeStamp, int[] values) {
        e.getSensor_data_daily_rhr().update_timestamp = timeStamp;
        e.getSensor_data_daily_rhr().rhr = values[0];
    }
}
