/*
 * Keeps the daily activity totals sent from the watch (distance, steps, calories and times) in the
 * daily active table. Lookups, updates and deletes are keyed by the timestamp column, not the row
 * id. createDatabase and then open must run first; getDatabase and getTableName hand the same
 * handle and table to the inherited queryLatestTime. Reads map cursor columns 0 to 7 by position
 * into a DailyActiveEntity and its nested sum object, walking from the last row back to the first.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sensordatadailyactive;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.database.fromwatch.DataBaseFartherHandler;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class DatabaseDailyActiveHandler extends DataBaseFartherHandler implements IDatabaseDailyActiveHandler {

    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * Null until open; set by open and used by every method here.
     */
    private SQLiteDatabase database;
    /**
     * Fixed in the constructor; also doubles as the null-column hack for insert.
     */
    private String mTableName;
    /**
     * Timestamp column used as the key for lookups, updates and deletes.
     */
    private String mColumeTimeStamp;

    public DatabaseDailyActiveHandler(Context context) {
        this.mContext = context;
        mTableName = DatabaseHelper.getDailyActiveTableName();
        mColumeTimeStamp = DatabaseHelper.getDailyActiveColumnTime();
    }

    /**
     * Returns null before open, so calling the inherited queryLatestTime earlier fails.
     */
    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public String getTableName() {
        return mTableName;
    }

    @Override
    public void close() {
        dbHelper.close();
    }

    @Override
    public void createDatabase() {
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Deletes every row whose timestamp equals the entity's, so duplicate timestamps are all
     * removed together.
     */
    @Override
    public void delete(DailyActiveEntity dailyActiveEntity) {
        database.delete(mTableName, mColumeTimeStamp + "= ?", new String[]{String.valueOf(dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp)});
    }

    /**
     * BETWEEN is inclusive at both ends: with left 100 and right 200, rows stamped 100 and 200 are
     * both included. If left is greater than right, no rows match and the list is empty. Results
     * come back in reverse cursor order. Unlike query, an exception here is logged and then
     * rethrown.
     */
    @Override
    public ArrayList<DailyActiveEntity> queryArrayBetween(int left, int right) {
        LogUtil.d("localDb->queryArrayBetween left:" + String.valueOf(left) + " right:" + String.valueOf(right));
        ArrayList<DailyActiveEntity> entities = new ArrayList<>();
        try {
            // Only the table and column names are concatenated in; the two bounds are bound as
            // arguments.
            Cursor cursor = database.rawQuery("select * from " + mTableName + " where " + mColumeTimeStamp + " between ? and ?", new String[]{String.valueOf(left), String.valueOf(right)});
            cursor.moveToLast();
            LogUtil.d("localDb->queryArrayBetween cursor num:" + cursor.getCount());
            // An empty cursor counts as before the first row, so the loop is skipped and an empty
            // list is returned.
            while (!cursor.isBeforeFirst()) {
                DailyActiveEntity dailyActiveEntity = new DailyActiveEntity();
                dailyActiveEntity.setId(cursor.getInt(0));
                dailyActiveEntity.setUserId(cursor.getLong(1));
                dailyActiveEntity.setDevId(cursor.getString(2));
                dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp = cursor.getInt(3);
                dailyActiveEntity.getSensor_data_daily_active_sum().sum_distance_m = cursor.getInt(4);
                dailyActiveEntity.getSensor_data_daily_active_sum().sum_step = cursor.getInt(5);
                dailyActiveEntity.getSensor_data_daily_active_sum().sum_calorie = cursor.getInt(6);
                dailyActiveEntity.getSensor_data_daily_active_sum().sum_times = cursor.getInt(7);
                entities.add(dailyActiveEntity);
                cursor.moveToPrevious();//转向上一条数据
            }
            cursor.close();//closing cursor
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
            throw e;
        }
        return entities;
    }

    /**
     * Scans the whole table from the last row backwards and returns the first row whose column 3
     * equals timestamp, so among duplicates the last one in cursor order wins. Returns null when
     * no row matches or when an exception is caught.
     */
    @Override
    public DailyActiveEntity query(int timestamp) {
        try {
            Cursor cursor = database.query(mTableName, null, null, null, null, null, null);
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                if (timestamp == cursor.getInt(3)) {
                    DailyActiveEntity dailyActiveEntity = new DailyActiveEntity();
                    dailyActiveEntity.setId(cursor.getInt(0));
                    dailyActiveEntity.setUserId(cursor.getLong(1));
                    dailyActiveEntity.setDevId(cursor.getString(2));
                    dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp = cursor.getInt(3);
                    dailyActiveEntity.getSensor_data_daily_active_sum().sum_distance_m = cursor.getInt(4);
                    dailyActiveEntity.getSensor_data_daily_active_sum().sum_step = cursor.getInt(5);
                    dailyActiveEntity.getSensor_data_daily_active_sum().sum_calorie = cursor.getInt(6);
                    dailyActiveEntity.getSensor_data_daily_active_sum().sum_times = cursor.getInt(7);
                    // Closed here because the early return skips the close after the loop.
                    cursor.close();
                    LogUtil.d("localDb->时间戳查询单个数据:" + dailyActiveEntity.toString());
                    return dailyActiveEntity;
                }
                cursor.moveToPrevious();//转向上一条数据
            }
            cursor.close();//closing cursor
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
        }
        return null;
    }

    /**
     * No check for an existing row with the same timestamp, so inserting twice gives two rows,
     * which update and delete will then both touch.
     */
    @Override
    public void insert(DailyActiveEntity dailyActiveEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getDailyActiveUserId(), dailyActiveEntity.getUserId());
        values.put(DatabaseHelper.getDailyActiveDeviceId(), dailyActiveEntity.getDevId());
        values.put(mColumeTimeStamp, dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_distance_m(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_distance_m);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_step(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_step);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_calorie(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_calorie);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_times(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_times);
        database.insert(mTableName, mColumeTimeStamp, values);
        LogUtil.d("localDb->插入 insert successfully:" + dailyActiveEntity.toString());
    }

    @Override
    public void open() throws SQLException {
        // Needs createDatabase first, otherwise dbHelper is null.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Matches on the entity's own timestamp and writes it back unchanged, so it changes every row
     * with that timestamp; if none match, nothing changes and no row is added.
     */
    @Override
    public void update(DailyActiveEntity dailyActiveEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getDailyActiveUserId(), dailyActiveEntity.getUserId());
        values.put(DatabaseHelper.getDailyActiveDeviceId(), dailyActiveEntity.getDevId());
        values.put(mColumeTimeStamp, dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_distance_m(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_distance_m);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_step(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_step);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_calorie(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_calorie);
        values.put(DatabaseHelper.getDAILY_ACTIVE_COLUMN_sum_times(), dailyActiveEntity.getSensor_data_daily_active_sum().sum_times);
        database.update(mTableName, values, mColumeTimeStamp + "= ?", new String[]{String.valueOf(dailyActiveEntity.getSensor_data_daily_active_sum().update_timestamp)});
        LogUtil.d("localDb->更新数据:" + dailyActiveEntity.toString());
    }
}
