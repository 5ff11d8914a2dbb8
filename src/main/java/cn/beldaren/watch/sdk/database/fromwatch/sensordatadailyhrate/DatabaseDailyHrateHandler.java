/*
 * Adapts daily heart-rate rows to DatabaseFromWatchHandler by passing it DatabaseHelper's table
 * name and column set and overriding four hooks: make an empty entity, read its update timestamp,
 * flatten its fields into an int array and write such an array back.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyhrate;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseDailyHrateHandler extends DatabaseFromWatchHandler<DailyHrateEntity> {

    public DatabaseDailyHrateHandler(Context context) {
        super(context, DatabaseHelper.getDailyHrateTableName(), DatabaseHelper.DAILY_HRATE_COLUMNS);
    }

    @Override
    protected DailyHrateEntity newEntity() {
        return new DailyHrateEntity();
    }

    @Override
    protected int getTimeStamp(DailyHrateEntity e) {
        return e.getSensor_data_daily_hrate().update_timestamp;
    }

    @Override
    protected int[] getValues(DailyHrateEntity e) {
        // A single value, the rate, which setValues reads back from index 0.
        return new int[]{e.getSensor_data_daily_hrate().hrate};
    }

    @Override
    protected void setValues(DailyHrateEntity e, int timeStamp, int[] values) {
        e.getSensor_data_daily_hrate().update_timestamp = timeStamp;
        e.getSensor_data_daily_hrate().hrate = values[0];
    }
}
