/*
 * Stores alarm clock entries as rows of the clock table in the SQLite database that DatabaseHelper
 * opens. createDatabase must run before open, and open before any read or write: dbHelper stays
 * null until createDatabase, and database stays null until open. Writes build ContentValues from a
 * ClockListEntity and pick the row by its id. Reads walk a cursor over the whole table and rebuild
 * each entity from the columns by position. close releases the helper, and with it the shared
 * handle.
 */
package cn.beldaren.watch.sdk.database.clock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class DatabaseClockHandler implements IDatabaseClockHandler {
    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * Writable handle taken in open and shared by every query and write until close.
     */
    private SQLiteDatabase database;

    public DatabaseClockHandler(Context context) {
        mContext = context;
    }

    /**
     * A null where clause deletes every row. This method is not part of IDatabaseClockHandler, so
     * it is reachable only through this class.
     */
    public void clearTable() {//删除全部
        database.delete(DatabaseHelper.getClockTableName(), null, null);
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
     * Only the id is matched; the other fields of the entity are ignored, and an id with no row
     * deletes nothing.
     */
    @Override
    public void delete(ClockListEntity clockListEntity) {
        //通过id删除
        database.delete(DatabaseHelper.getClockTableName(),
                DatabaseHelper.getClockColumnId() + "= ?",
                new String[]{String.valueOf(clockListEntity.getId())});
    }

    /**
     * Columns are read by position 0 to 5 (id, time, time slot, time when, checked, synchronize),
     * so this depends on the table keeping that column order. On an empty table the cursor starts
     * after the last row and an empty list comes back. An exception is logged, and the entities
     * built so far are returned.
     */
    @Override
    public ArrayList<ClockListEntity> getAllClockListEntities() {
        ArrayList<ClockListEntity> entities = new ArrayList<>();
        try {
            Cursor cursor = database.query(DatabaseHelper.getClockTableName(),
                    null, null, null, null, null, null);
            cursor.moveToFirst();
            LogUtil.d("cursor num:" + cursor.getCount());
            while (!cursor.isAfterLast()) {
                ClockListEntity clockListEntity = new ClockListEntity();
                clockListEntity.setId(cursor.getInt(0));
                clockListEntity.setTime(cursor.getString(1));
                clockListEntity.setTimeSlot(cursor.getString(2));
                clockListEntity.setTimeWhen(cursor.getString(3));
                // Insert and update store checked as the text "true" or "false", which
                // parseBoolean turns back into the flag.
                clockListEntity.setChecked(Boolean.parseBoolean(cursor.getString(4)));
                // a Boolean put into ContentValues is stored as 1/0
                String synchronizeNetwork = cursor.getString(5);
                // For example "1" gives true and "0" gives false; a stored "true" also reads as
                // true.
                clockListEntity.setSynchronizeNetwork("1".equals(synchronizeNetwork) || Boolean.parseBoolean(synchronizeNetwork));
                entities.add(clockListEntity);
                cursor.moveToNext();//转向下一条数据
            }
            cursor.close();//closing cursor
        }catch (Exception e){
            LogUtil.d("db error");
        }
        return entities;
    }

    @Override
    public void insert(ClockListEntity clockListEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getClockColumnTime(), clockListEntity.getTime());
        values.put(DatabaseHelper.getClockColumnTimeSlot(), clockListEntity.getTimeSlot());
        values.put(DatabaseHelper.getClockColumnTimeWhen(), clockListEntity.getTimeWhen());
        // Written as text so that the parseBoolean at read time gets back the same value.
        values.put(DatabaseHelper.getClockColumnIsChecked(), String.valueOf(clockListEntity.isChecked()));
        values.put(DatabaseHelper.getClockColumnIsSynchronizeNetwork(), clockListEntity.isSynchronizeNetwork());
        // The id is not put into values; the time column is the null-column hack SQLite uses only
        // when values is empty, and here it never is.
        database.insert(DatabaseHelper.getClockTableName(), DatabaseHelper.getClockColumnTime(), values);
        LogUtil.d("clock added successfully.");
    }

    @Override
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    @Override
    public void update(ClockListEntity clockListEntity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getClockColumnTime(), clockListEntity.getTime());
        values.put(DatabaseHelper.getClockColumnTimeSlot(), clockListEntity.getTimeSlot());
        values.put(DatabaseHelper.getClockColumnTimeWhen(), clockListEntity.getTimeWhen());
        values.put(DatabaseHelper.getClockColumnIsChecked(), String.valueOf(clockListEntity.isChecked()));
        values.put(DatabaseHelper.getClockColumnIsSynchronizeNetwork(), clockListEntity.isSynchronizeNetwork());
        // Rewrites all five data columns of the row whose id matches; an id with no row changes
        // nothing.
        database.update(DatabaseHelper.getClockTableName(), values, DatabaseHelper.getClockColumnId() + "= ?", new String[]{String.valueOf(clockListEntity.getId())});
    }
}
