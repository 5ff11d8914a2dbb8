/*
 * Stores and reads back the watch samples of one table. Subclasses supply the entity type and the
 * mapping between an entity and its int columns. A subclass passes the table name and column array
 * and implements newEntity, getTimeStamp, getValues and setValues. insert turns an entity into
 * ContentValues through toValues, and queryArrayBetween builds entities back from rows through
 * newEntity and setValues.
 */
package cn.beldaren.watch.sdk.database.fromwatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * A table of samples synced from the watch, laid out as DatabaseHelper creates it: 0 id, 1 user id,
 * 2 device id, 3 timestamp, then the int columns of the sample. Rows are keyed by the timestamp, as
 * in DatabaseDailyActiveHandler. createDatabase then open must run first.
 */
public abstract class DatabaseFromWatchHandler<E extends FromWatchEntity> extends DataBaseFartherHandler {
    private Context mContext;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private String mTableName;
    private String[] mColumns;
    /**
     * This is the time column name. It is used for the range query, for the stored timestamp and
     * as the null-column hack of insert.
     */
    private String mColumeTimeStamp = DatabaseHelper.getFromWatchColumnTime();

    protected DatabaseFromWatchHandler(Context context, String tableName, String[] columns) {
        mContext = context;
        mTableName = tableName;
        mColumns = columns;
    }

    protected abstract E newEntity();

    protected abstract int getTimeStamp(E entity);

    /** The sample's values in the order of the table's columns after the timestamp. */
    protected abstract int[] getValues(E entity);

    /**
     * values holds the row's columns from position 4 onward, in the order of the column array. For
     * columns {sport_type, hrate}, values[0] is column 4 and values[1] is column 5.
     */
    protected abstract void setValues(E entity, int timeStamp, int[] values);

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public String getTableName() {
        return mTableName;
    }

    public void createDatabase() {
        dbHelper = new DatabaseHelper(mContext);
    }

    public void open() throws SQLException {
        // getWritableDatabase creates the file and its tables on first use through
        // DatabaseHelper.onCreate, and throws if the file can't be opened.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insert(E entity) {
        database.insert(mTableName, mColumeTimeStamp, toValues(entity));
        LogUtil.d("localDb->插入 insert successfully:" + entity.toString());
    }

    /** Rows with left <= timestamp <= right, the last stored first. */
    public ArrayList<E> queryArrayBetween(int left, int right) {
        LogUtil.d("localDb->queryArrayBetween left:" + left + " right:" + right);
        ArrayList<E> entities = new ArrayList<>();
        // between includes both ends: left 100 and right 200 return rows stamped 100, 150 and 200,
        // but not 201.
        Cursor cursor = database.rawQuery("select * from " + mTableName + " where " + mColumeTimeStamp + " between ? and ?", new String[]{String.valueOf(left), String.valueOf(right)});
        // Walking from the last row back to before the first reverses the cursor order. On an
        // empty result the cursor already reports before-first, so the loop doesn't run and the
        // list comes back empty.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
            E entity = newEntity();
            entity.setId(cursor.getInt(0));
            entity.setUserId(cursor.getLong(1));
            entity.setDevId(cursor.getString(2));
            int[] values = new int[mColumns.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = cursor.getInt(4 + i);
            }
            setValues(entity, cursor.getInt(3), values);
            entities.add(entity);
            cursor.moveToPrevious();
        }
        cursor.close();
        return entities;
    }

    private ContentValues toValues(E entity) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getFromWatchUserId(), entity.getUserId());
        values.put(DatabaseHelper.getFromWatchDeviceId(), entity.getDevId());
        values.put(mColumeTimeStamp, getTimeStamp(entity));
        int[] sample = getValues(entity);
        // getValues must return at least mColumns.length values. Extra ones are ignored, and fewer
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mColumns.length; i++) {
            values.put(mColumns[i], sample[i]);
        }
        return values;
    }
}
