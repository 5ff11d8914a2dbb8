/*
 * Binds watch sport records to DatabaseFromWatchHandler, passing DatabaseHelper's table name and
 * column set; the overridden hooks create an empty entity, report the record's update timestamp,
 * and pack seven record fields into an int array and unpack them again.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sportrecord;

import android.content.Context;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DatabaseFromWatchHandler;

public class DatabaseSportRecordFromWatchHandler extends DatabaseFromWatchHandler<SportRecordFromWatchEntity> {

    public DatabaseSportRecordFromWatchHandler(Context context) {
        super(context, DatabaseHelper.getSportRecordFromWatchTableName(), DatabaseHelper.SPORT_RECORD_FROM_WATCH_COLUMNS);
    }

    @Override
    protected SportRecordFromWatchEntity newEntity() {
        return new SportRecordFromWatchEntity();
    }

    @Override
    protected int getTimeStamp(SportRecordFromWatchEntity e) {
        return e.getSport_record().update_timestamp;
    }

    @Override
    protected int[] getValues(SportRecordFromWatchEntity e) {
        // Seven values in the order sport_type, duration_s, distance_m, step, calorie, avg_hrate,
        // max_hrate; distance comes before step here, unlike the sport-mode handler, and setValues
        // reads indices 0 to 6 in this same order.
        return new int[]{e.getSport_record().sport_type, e.getSport_record().duration_s, e.getSport_record().distance_m, e.getSport_record().step, e.getSport_record().calorie, e.getSport_record().avg_hrate, e.getSport_record().max_hrate};
    }

    @Override
    protected void setValues(SportRecordFromWatchEntity e, int timeStamp, int[] values) {
        // Needs an array of at least seven elements, or the reads below throw
        // ArrayIndexOutOfBoundsException.
        e.getSport_record().update_timestamp = timeStamp;
        e.getSport_record().sport_type = values[0];
        e.getSport_record().duration_s = values[1];
        e.getSport_record().distance_m = values[2];
        e.getSport_record().step = values[3];
        e.getSport_record().calorie = values[4];
        e.getSport_record().avg_hrate = values[5];
        e.getSport_record().max_hrate = values[6];
    }
}
