/*
 * Stores and reads hourly step records in an SQLite table through the Android database API,
 * converting between table rows and SportStepEachHourEntity objects. Callers must call
 * createDatabase() to build the helper and then open() to get a writable database before any read
 * or write, and close() releases the helper. Every other method works on the shared database field
 * that open() sets. Rows are matched by their timestamp column, so delete, update, query and
 * hasSportStepNumberEntity all treat the timestamp as the record key, while insert adds a row
 * without looking for an existing one.
 */
package cn.beldaren.watch.sdk.database.stepnumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class DatabaseSportStepsHandler implements IDatabaseSportStepsHandler{
    /**
     * Null until open() runs; every query and write goes through it.
     */
    private SQLiteDatabase database;
    /**
     * Created by createDatabase() and used by open() and close(), so createDatabase() must be
     * called first.
     */
    private DatabaseHelper dbHelper;
    private Context mContext;

    public DatabaseSportStepsHandler(Context context) {
        mContext = context;
    }

    /**
     * A null where clause removes every row in the table. This method is not part of the
     * interface, so it is only reachable through this concrete type.
     */
    public void clearTable() {
        database.delete(DatabaseHelper.getSportStepNumberTableName(), null,
                null);
    }

    @Override
    public void close() {
        dbHelper.close();
    }

    @Override
    public void createDatabase() {
        dbHelper = new DatabaseHelper(mContext);
    }

    @Override
    public void delete(SportStepEachHourEntity step) {
        // Removes all rows whose timestamp equals the entity's, so rows that share one timestamp
        // go together; the entity's id is not used.
        database.delete(DatabaseHelper.getSportStepNumberTableName(),
                DatabaseHelper.getSportStepNumberColumnTime() + "= ?",
                new String[] { String.valueOf(step.getTimeStamp()) });
    }


    @Override
    public ArrayList<SportStepEachHourEntity> getAllSportStepNumberEntities() {
        ArrayList<SportStepEachHourEntity> array = new ArrayList<SportStepEachHourEntity>();
        try {
            // Reads the whole table with no filter or ordering, so the list follows the cursor's
            // row order.
            Cursor cursor = database.query(
                    DatabaseHelper.getSportStepNumberTableName(), null, null,
                    null, null, null, null);
            // On an empty table isAfterLast() is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();
            LogUtil.d("get all cursor num:" + cursor.getCount());
            while (!cursor.isAfterLast()) {
                SportStepEachHourEntity sportStepEachHourEntity = new SportStepEachHourEntity();

                // Columns are read by position, so these indices assume the column order id, user
                // id, device id, sequence id, timestamp, step count. A change in the table layout
                // must be made here and in the two other readers below.
                sportStepEachHourEntity.setId(cursor.getInt(0));
                sportStepEachHourEntity.setUserId(cursor.getLong(1));
                sportStepEachHourEntity.setDevId(cursor.getString(2));
                sportStepEachHourEntity.setSeqId(cursor.getLong(3));
                sportStepEachHourEntity.setTimeStamp(cursor.getLong(4));
                sportStepEachHourEntity.setStepNumber(cursor.getInt(5));

                array.add(sportStepEachHourEntity);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d("db exception");
        }
        return array;
    }

    @Override
    public boolean hasSportStepNumberEntity(SportStepEachHourEntity step) {
        try {
            // Scans every row in Java rather than filtering in SQL, walking from the last row back
            // to the first and stopping at the first timestamp match.
            Cursor cursor = database.query(
                    DatabaseHelper.getSportStepNumberTableName(), null, null,
                    null, null, null, null);
            cursor.moveToLast();

            while(!cursor.isBeforeFirst()) {
                if (step.getTimeStamp() == cursor.getLong(4)) {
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

    @Override
    public void insert(SportStepEachHourEntity stepNumberEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportStepNumberUserId(),stepNumberEntity.getUserId());
        values.put(DatabaseHelper.getSportStepNumberDeviceId(), stepNumberEntity.getDevId());
        values.put(DatabaseHelper.getSportStepNumberColumnSeqId(), stepNumberEntity.getSeqId());
        // The timestamp is the value that delete, update and query later match on; inserting the
        // same timestamp twice yields two rows.
        values.put(DatabaseHelper.getSportStepNumberColumnTime(), stepNumberEntity.getTimeStamp());
        values.put(DatabaseHelper.getSportStepNumberColumnStepNumberEachHour(), stepNumberEntity.getStepNumber());
        // The column named in the second argument is only used when the values are empty, which
        // cannot happen here because five columns are always put. The id is left out, so its value
        // comes from the table definition.
        database.insert(
                DatabaseHelper.getSportStepNumberTableName(), DatabaseHelper.getSportStepNumberColumnTime(),
                values);
        LogUtil.d("localDb->插入 insert step number successfully:" + stepNumberEntity.toString());
    }

    @Override
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }



    @Override
    public ArrayList<SportStepEachHourEntity> queryArrayBetween(long left, long right) {
        LogUtil.d("localDb->queryArrayBetween left:" + String.valueOf(left) + " right:" + String.valueOf(right));
        ArrayList<SportStepEachHourEntity> array = new ArrayList<SportStepEachHourEntity>();
        try {
            // BETWEEN includes both ends, so with left 100 and right 200 the rows stamped 100 and
            // 200 are both returned. If left is greater than right no row matches and the list
            // stays empty.
            String sql = "select * from " + DatabaseHelper.getSportStepNumberTableName() + " where "
                    + DatabaseHelper.getSportStepNumberColumnTime() + " between ? and ?";
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(left), String.valueOf(right)});
            // Walking from the last row backwards fills the list in the reverse of the cursor's
            // order.
            cursor.moveToLast();

            LogUtil.d("localDb->queryArrayBetween cursor num:" + cursor.getCount());

            while (!cursor.isBeforeFirst()) {
                SportStepEachHourEntity sportStepEachHourEntity = new SportStepEachHourEntity();
                sportStepEachHourEntity.setId(cursor.getInt(0));
                sportStepEachHourEntity.setUserId(cursor.getLong(1));
                sportStepEachHourEntity.setDevId(cursor.getString(2));
                sportStepEachHourEntity.setSeqId(cursor.getLong(3));
                sportStepEachHourEntity.setTimeStamp(cursor.getLong(4));
                sportStepEachHourEntity.setStepNumber(cursor.getInt(5));

                array.add(sportStepEachHourEntity);
                cursor.moveToPrevious();
            }

            cursor.close();
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
            // Unlike the other readers, this one rethrows after logging, so callers see the
            // failure.
            throw e;
        }
        return array;
    }

    @Override
    public SportStepEachHourEntity query(long timeStamp) {
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportStepNumberTableName(), null, null,
                    null, null, null, null);
            // Because the scan runs backwards, the row latest in cursor order wins when several
            // rows share a timestamp.
            cursor.moveToLast();
            while(!cursor.isBeforeFirst()) {
                if (timeStamp == cursor.getLong(4)) {
                    SportStepEachHourEntity sportStepEachHourEntity = new SportStepEachHourEntity();

                    sportStepEachHourEntity.setId(cursor.getInt(0));
                    sportStepEachHourEntity.setUserId(cursor.getLong(1));
                    sportStepEachHourEntity.setDevId(cursor.getString(2));
                    sportStepEachHourEntity.setSeqId(cursor.getLong(3));
                    sportStepEachHourEntity.setTimeStamp(cursor.getLong(4));
                    sportStepEachHourEntity.setStepNumber(cursor.getInt(5));

                    cursor.close();
                    LogUtil.d("localDb->单小时时间戳查询单小时步数数据:" +
                            sportStepEachHourEntity.toString());
                    return sportStepEachHourEntity;
                }
                cursor.moveToPrevious();
            }
            cursor.close();

        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
        }
        // Null means either that no row matched or that the read failed.
        return null;
    }

    @Override
    public void update(SportStepEachHourEntity stepNumberEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportStepNumberUserId(), stepNumberEntity.getUserId());
        values.put(DatabaseHelper.getSportStepNumberDeviceId(), stepNumberEntity.getDevId());
        values.put(DatabaseHelper.getSportStepNumberColumnSeqId(), stepNumberEntity.getSeqId());
        values.put(DatabaseHelper.getSportStepNumberColumnTime(), stepNumberEntity.getTimeStamp());
        values.put(DatabaseHelper.getSportStepNumberColumnStepNumberEachHour(), stepNumberEntity.getStepNumber());
        // The where clause matches on the entity's own timestamp, and the same timestamp is
        // written back, so the key does not change. Every matching row gets the new values, and
        // nothing is inserted when none match.
        database
                .update(DatabaseHelper.getSportStepNumberTableName(), values,
                        DatabaseHelper.getSportStepNumberColumnTime() + "= ?",
                        new String[]{String.valueOf(stepNumberEntity.getTimeStamp())});
        LogUtil.d("localDb->更新步数数据:" +
                stepNumberEntity.toString());
    }
}
