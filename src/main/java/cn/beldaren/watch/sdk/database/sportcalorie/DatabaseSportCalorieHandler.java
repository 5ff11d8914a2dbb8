/*
 * Stores and reads hourly calorie rows through the SQLiteDatabase that open takes from
 * DatabaseHelper. Every method that returns entities builds them with readEntity, so all share one
 * fixed column layout. The timestamp lookups, hasSportCalorieEntity and query, fetch the whole
 * table and scan it backwards in Java comparing column 4, while queryArrayBetween filters in SQL.
 * Read failures are logged and become a partial or empty list, false or null, except in
 * queryArrayBetween, which rethrows.
 */
package cn.beldaren.watch.sdk.database.sportcalorie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * The hourly calorie table, handled as DatabaseSportStepsHandler handles the step table: rows keyed by
 * timestamp; createDatabase, then open, before any other method.
 */
public class DatabaseSportCalorieHandler {
    /**
     * Null until open runs; every query, insert and update goes through it.
     */
    private SQLiteDatabase database;
    /**
     * Null until createDatabase runs; open and close both call through it.
     */
    private DatabaseHelper dbHelper;
    private Context mContext;

    public DatabaseSportCalorieHandler(Context context) {
        mContext = context;
    }

    /**
     * Needs createDatabase first, since dbHelper is set only there.
     */
    public void close() {
        dbHelper.close();
    }

    public void createDatabase() {
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Rows come in the cursor's order, front to back; an empty table gives an empty list because
     * isAfterLast is already true after moveToFirst on no rows.
     */
    public ArrayList<SportCalorieEachHourEntity> getAllSportCalorieValueEntities() {
        ArrayList<SportCalorieEachHourEntity> array = new ArrayList<SportCalorieEachHourEntity>();
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportCalorieTableName(), null, null,
                    null, null, null, null);
            cursor.moveToFirst();
            LogUtil.d("get all cursor num:" + cursor.getCount());
            while (!cursor.isAfterLast()) {
                SportCalorieEachHourEntity sportCalorieEachHourEntity = readEntity(cursor);

                array.add(sportCalorieEachHourEntity);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d("db exception");
        }
        return array;
    }

    /**
     * Scans from the last row down to the first; on an empty table the cursor sits before the
     * first row at once, so the loop never runs and the answer is false.
     */
    public boolean hasSportCalorieEntity(SportCalorieEachHourEntity entity) {
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportCalorieTableName(), null, null,
                    null, null, null, null);
            cursor.moveToLast();

            while(!cursor.isBeforeFirst()) {
                // Index 4 is the time column in readEntity's layout, so reordering the table's
                // columns breaks this check as well.
                if (entity.getTimeStamp() == cursor.getLong(4)) {
                    cursor.close();
                    return true;
                }
                cursor.moveToPrevious();
            }
            cursor.close();
        }catch (Exception e) {
            LogUtil.d("db exception");
        }
    return false;
    }

    /**
     * Does no lookup first, so inserting a timestamp that is already stored adds a second row
     * unless the table refuses it; the id column is not set and is left to the table.
     */
    public void insert(SportCalorieEachHourEntity calorieEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportCalorieUserId(),calorieEntity.getUserId());
        values.put(DatabaseHelper.getSportCalorieDeviceId(), calorieEntity.getDevId());
        values.put(DatabaseHelper.getSportCalorieColumnSeqId(), calorieEntity.getSeqId());
        values.put(DatabaseHelper.getSportCalorieColumnTime(), calorieEntity.getTimeStamp());
        values.put(DatabaseHelper.getSportCalorieColumnCalorieEachHour(), calorieEntity.getCalorieValue());
        database.insert(
                DatabaseHelper.getSportCalorieTableName(), DatabaseHelper.getSportCalorieColumnTime(),
                values);
        LogUtil.d("localDb->插入 insert calorie successfully:" + calorieEntity.toString());
    }

    /**
     * Must follow createDatabase; until it runs, database is null and the other reads and writes
     * fail.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The range is inclusive at both ends, as SQL BETWEEN is: left 3600 and right 7200 also return
     * rows timed exactly 3600 and 7200. The list comes out in reverse cursor order because the
     * walk starts at moveToLast.
     */
    public ArrayList<SportCalorieEachHourEntity> queryArrayBetween(long left, long right) {
        LogUtil.d("localDb->queryArrayBetween left:" + String.valueOf(left) + " right:" + String.valueOf(right));
        ArrayList<SportCalorieEachHourEntity> array = new ArrayList<SportCalorieEachHourEntity>();
        try {
            String sql = "select * from " + DatabaseHelper.getSportCalorieTableName() + " where "
                    + DatabaseHelper.getSportCalorieColumnTime() + " between ? and ?";
            // Bounds go in as selection arguments rather than being spliced into the SQL text.
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(left), String.valueOf(right)});
            cursor.moveToLast();

            LogUtil.d("localDb->queryArrayBetween cursor num:" + cursor.getCount());

            while (!cursor.isBeforeFirst()) {
                SportCalorieEachHourEntity sportCalorieEachHourEntity = readEntity(cursor);

                array.add(sportCalorieEachHourEntity);
                cursor.moveToPrevious();
            }

            cursor.close();
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
            // Unlike the other readers, the failure reaches the caller after it is logged.
            throw e;
        }
        return array;
    }

    /**
     * When two rows share a timestamp, the backwards scan returns the one nearest the end of the
     * cursor; no match or an exception gives null.
     */
    public SportCalorieEachHourEntity query(long timeStamp) {
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportCalorieTableName(), null, null,
                    null, null, null, null);
            cursor.moveToLast();
            while(!cursor.isBeforeFirst()) {
                if (timeStamp == cursor.getLong(4)) {
                    SportCalorieEachHourEntity sportCalorieEachHourEntity = readEntity(cursor);

                    cursor.close();
                    LogUtil.d("localDb->单小时时间戳查询单小时卡路里数据:" +
                            sportCalorieEachHourEntity.toString());
                    return sportCalorieEachHourEntity;
                }
                cursor.moveToPrevious();
            }
            cursor.close();

        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
        }
        return null;
    }

    /**
     * Matches on the entity's own timestamp, so every row with that time gets these five values,
     * and a timestamp with no row changes nothing and adds nothing.
     */
    public void update(SportCalorieEachHourEntity calorieEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportCalorieUserId(), calorieEntity.getUserId());
        values.put(DatabaseHelper.getSportCalorieDeviceId(), calorieEntity.getDevId());
        values.put(DatabaseHelper.getSportCalorieColumnSeqId(), calorieEntity.getSeqId());
        values.put(DatabaseHelper.getSportCalorieColumnTime(), calorieEntity.getTimeStamp());
        values.put(DatabaseHelper.getSportCalorieColumnCalorieEachHour(), calorieEntity.getCalorieValue());
        database
                .update(DatabaseHelper.getSportCalorieTableName(), values,
                        DatabaseHelper.getSportCalorieColumnTime() + "= ?",
                        new String[]{String.valueOf(calorieEntity.getTimeStamp())});
        LogUtil.d("localDb->更新卡路里数据:" +
                calorieEntity.toString());
    }

    /** The entity of the cursor's current row, columns in table order. */
    private static SportCalorieEachHourEntity readEntity(Cursor cursor) {
        // Fixed indices 0 to 5 follow the column order id, user, device, sequence, time, calorie;
        // hasSportCalorieEntity and query also rely on index 4 being the time.
        SportCalorieEachHourEntity entity = new SportCalorieEachHourEntity();
        entity.setId(cursor.getInt(0));
        entity.setUserId(cursor.getLong(1));
        entity.setDevId(cursor.getString(2));
        entity.setSeqId(cursor.getLong(3));
        entity.setTimeStamp(cursor.getLong(4));
        entity.setCalorieValue(cursor.getInt(5));
        return entity;
    }
}
