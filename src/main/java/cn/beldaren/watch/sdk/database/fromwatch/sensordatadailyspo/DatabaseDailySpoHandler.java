/*
 * Connects daily blood-oxygen rows to DatabaseFromWatchHandler with DatabaseHelper's table name
 * and columns, overriding the hooks that create an entity, give its update timestamp, and turn the
 * message into an int array and back.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyspo;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseDailySpoHandler extends DatabaseFromWatchHandler<DailySpoEntity> {

    public DatabaseDailySpoHandler(Context context) {
        super(context, DatabaseHelper.getDailySpoTableName(), DatabaseHelper.DAILY_SPO_COLUMNS);
    }

    @Override
    protected DailySpoEntity newEntity() {
        return new DailySpoEntity();
    }

    @Override
    protected int getTimeStamp(DailySpoEntity e) {
        return e.getSensor_data_daily_spo().update_timestamp;
    }

    @Override
    protected int[] getValues(DailySpoEntity e) {
        // Only spo is carried, at index 0, the slot setValues reads.
        return new int[]{e.getSensor_data_daily_spo().spo};
    }

    @Override
    protected void setValues(DailySpoEntity e, int timeStamp, int[] values) {
        e.getSensor_data_daily_spo().update_timestamp = timeStamp;
        e.getSensor_data_daily_spo().spo = values[0];
    }
}
