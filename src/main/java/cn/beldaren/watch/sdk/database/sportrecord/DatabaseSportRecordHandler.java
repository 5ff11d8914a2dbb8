/*
 * Stores sport records in a SQLite table and reads them back as SportRecordEntity objects. A
 * caller must run createDatabase, which builds the helper, then open, which takes a writable
 * database from it, before any read or write; close releases the helper. Writes copy every entity
 * field except id into ContentValues, and reads map cursor columns 0 to 18 by position onto the
 * entity setters. Rows are found in three ways: by sequence id (hasSportRecordEntity, update), by
 * exact timestamp (query, delete) and by an inclusive timestamp range (queryArrayBetween).
 */
package cn.beldaren.watch.sdk.database.sportrecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.beldaren.watch.sdk.database.DatabaseHelper;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * The three fields carry state across calls: the context feeds createDatabase, the helper feeds
 * open and close, and the database handle is used by every query and write.
 */
public class DatabaseSportRecordHandler implements IDatabaseSportRecordHandler {

    private Context mContext;
    /**
     * Null until open runs, and every read and write goes through it, so calls made before open
     * have no handle to use.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public DatabaseSportRecordHandler(Context context) {
        this.mContext = context;
    }

    /**
     * A null where clause deletes every row of the table. This method is not on the interface, so
     * callers need this concrete type to reach it.
     */
    public void clearTable() {
        database.delete(DatabaseHelper.getSportRecordTableName(), null, null);
    }

    @Override
    public void close() {
        dbHelper.close();
    }

    /**
     * Only builds the helper; no database handle exists until open is called afterwards.
     */
    @Override
    public void createDatabase() {
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Removes every row whose time column equals the entity's timestamp, so two records sharing a
     * timestamp are both deleted; the entity's other fields are not consulted.
     */
    @Override
    public void delete(SportRecordEntity sportRecordEntity) {
        database.delete(DatabaseHelper.getSportRecordTableName()
                , DatabaseHelper.getSportRecordColumnTime() + "= ?"
                , new String[]{String.valueOf(sportRecordEntity.getTimeStamp())}
        );;
    }

    /**
     * Returns every row in cursor order. An empty table gives an empty list, because isAfterLast
     * is already true on an empty cursor and the loop never runs.
     */
    @Override
    public ArrayList<SportRecordEntity> getAllSportRecordEntities() {
        ArrayList<SportRecordEntity> list = new ArrayList<>();
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportRecordTableName(),
                    null,
                    null, null, null, null, null);

            cursor.moveToFirst();
            LogUtil.d("get all cursor num:"+cursor.getCount());
            while (!cursor.isAfterLast()) {
                SportRecordEntity entity = new SportRecordEntity();

                // Columns are read by position, so this mapping assumes the table lays out id,
                // user id, device id, sequence id, timestamp and then the sport fields in exactly
                // this order; positions 2, 8, 10 and 18 are read as text, the rest as numbers.
                entity.setId(cursor.getInt(0));
                entity.setUserId(cursor.getLong(1));
                entity.setDevId(cursor.getString(2));
                entity.setSeqId(cursor.getLong(3));
                entity.setTimeStamp(cursor.getLong(4));

                entity.setSportType(cursor.getInt(5));
                entity.setDistance(cursor.getInt(6));
                entity.setStepNumber(cursor.getInt(7));
                entity.setCalories(cursor.getString(8));
                entity.setCurCalories(cursor.getInt(9));

                entity.setHeartRates(cursor.getString(10));
                entity.setDuration(cursor.getInt(11));
                entity.setAvgFrequency(cursor.getInt(12));
                entity.setMaxFrequency(cursor.getInt(13));
                entity.setAvgPace(cursor.getInt(14));

                entity.setMaxPace(cursor.getInt(15));
                entity.setAvgSpeed(cursor.getInt(16));
                entity.setMaxSpeed(cursor.getInt(17));
                entity.setLocationPoints(cursor.getString(18));

                list.add(entity);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the list built up to that row is
            // returned, so the result may hold only some of the rows.
            LogUtil.d("db exception");
        }
        return list;
    }

    /**
     * Answers by sequence id alone, loading the whole table and comparing in Java rather than
     * filtering in SQL.
     */
    @Override
    public boolean hasSportRecordEntity(SportRecordEntity sportRecordEntity) {
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportRecordTableName(),
                    null,
                    null
                    , null
                    , null
                    , null
                    , null);

            // Walks from the last row backward; on an empty cursor isBeforeFirst is already true,
            // so the loop is skipped and false is returned.
            cursor.moveToLast();

            while (!cursor.isBeforeFirst()) {

                // Column 3 holds the sequence id; for example, an entity with seqId 7 returns true
                // at the first row, counted from the end, that stores 7 there.
                if (sportRecordEntity.getSeqId() == cursor.getLong(3)) {
                    cursor.close();
                    return true;
                } else
                    cursor.moveToPrevious();

            }
            cursor.close();
        } catch (Exception e) {
            // An exception is logged and reported as false, the same answer as when no row
            // matches.
            LogUtil.d("db exception");
        }
        return false;
    }

    @Override
    public void insert(SportRecordEntity info) {

        // Builds one entry per column from the matching getter, leaving id out, so the entity's id
        // is never written. The time column is also passed to insert as the null-column hack,
        // which SQLite uses only for an empty value set, so it has no effect here.
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportRecordUserId(),info.getUserId());

        values.put(DatabaseHelper.getSportRecordDeviceId(),info.getDevId());
        values.put(DatabaseHelper.getSportRecordColumnSeqId(),info.getSeqId());
        values.put(DatabaseHelper.getSportRecordColumnTime(),info.getTimeStamp());
        values.put(DatabaseHelper.getSportRecordColumnSportType(),info.getSportType());
        values.put(DatabaseHelper.getSportRecordColumnSportDistance(),info.getDistance());

        values.put(DatabaseHelper.getSportRecordColumnSportStepNumber(),info.getStepNumber());
        values.put(DatabaseHelper.getSportRecordColumnSportCalories(),info.getCalories());
        values.put(DatabaseHelper.getSportRecordColumnSportCurCalories(),info.getCurCalories());
        values.put(DatabaseHelper.getSportRecordColumnSportHeartRates(),info.getHeartRates());
        values.put(DatabaseHelper.getSportRecordColumnSportDuration(),info.getDuration());

        values.put(DatabaseHelper.getSportRecordColumnSportAvgFrequency(),info.getAvgFrequency());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxFrequency(),info.getMaxFrequency());
        values.put(DatabaseHelper.getSportRecordColumnSportAvgPace(),info.getAvgPace());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxPace(),info.getMaxPace());
        values.put(DatabaseHelper.getSportRecordColumnSportAvgSpeed(),info.getAvgSpeed());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxSpeed(),info.getMaxSpeed());

        values.put(DatabaseHelper.getSportRecordColumnSportLocationPoints(),info.getLocationPoints());


        // 插入到数据库
        database.insert(
                DatabaseHelper.getSportRecordTableName(),
                DatabaseHelper.getSportRecordColumnTime(),
                values);
        LogUtil.d("localDb->插入 insert 运动记录 successfully:" + info.toString());
    }

    /**
     * Must follow createDatabase because it reads dbHelper; getWritableDatabase throws an
     * SQLException subclass if the database cannot be opened for writing.
     */
    @Override
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Finds a record whose timestamp equals time by scanning every row from the last one backward,
     * so when several rows share that timestamp the one last in cursor order is returned.
     */
    @Override
    public SportRecordEntity query(long time) {
        try {
            Cursor cursor = database.query(
                    DatabaseHelper.getSportRecordTableName(),
                    null,
                    null
                    , null
                    , null
                    , null
                    , null);

            cursor.moveToLast();
            while (!cursor.isBeforeFirst()){

                // Column 4 holds the timestamp and the match must be exact; for example, 1000 does
                // not match a row stored as 1001.
                if (time == cursor.getLong(4)) {
                    SportRecordEntity info = new SportRecordEntity();

                    info.setId(cursor.getInt(0));
                    info.setUserId(cursor.getLong(1));
                    info.setDevId(cursor.getString(2));
                    info.setSeqId(cursor.getLong(3));
                    info.setTimeStamp(cursor.getLong(4));

                    info.setSportType(cursor.getInt(5));
                    info.setDistance(cursor.getInt(6));
                    info.setStepNumber(cursor.getInt(7));
                    info.setCalories(cursor.getString(8));
                    info.setCurCalories(cursor.getInt(9));

                    info.setHeartRates(cursor.getString(10));
                    info.setDuration(cursor.getInt(11));
                    info.setAvgFrequency(cursor.getInt(12));
                    info.setMaxFrequency(cursor.getInt(13));
                    info.setAvgPace(cursor.getInt(14));

                    info.setMaxPace(cursor.getInt(15));
                    info.setAvgSpeed(cursor.getInt(16));
                    info.setMaxSpeed(cursor.getInt(17));
                    info.setLocationPoints(cursor.getString(18));

                    cursor.close();
                    LogUtil.d("localDb->时间戳查询单个运动记录数据:" + info.toString());

                    return info;
                } else
                    cursor.moveToPrevious();
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
        }
        // Reached when no row matches, when the table is empty, or after an exception was logged,
        // so callers must handle null.
        return null;
    }

    /**
     * BETWEEN includes both ends: left 100 and right 200 return rows timed 100, 150 and 200 but
     * not 201. If left is greater than right, no row matches and the list is empty.
     */
    @Override
    public ArrayList<SportRecordEntity> queryArrayBetween(long left, long right) {
        LogUtil.d("localDb->queryArrayBetween left:"+ String.valueOf(left)+" right:"+ String.valueOf(right));
        ArrayList<SportRecordEntity> list = new ArrayList<>();
        try {
            // The two bounds are passed as bound string arguments rather than pasted into the SQL
            // text.
            Cursor cursor = database.rawQuery(
                    "select * from "
                            + DatabaseHelper.getSportRecordTableName()
                            + " where "
                            + DatabaseHelper.getSportRecordColumnTime()
                            + " between ? and ?"
                    , new String[]{String.valueOf(left), String.valueOf(right)});

            // Iterates from the last row to the first, so the list comes out in the reverse of the
            // cursor's order.
            cursor.moveToLast();
            LogUtil.d("localDb->queryArrayBetween cursor num:"+cursor.getCount());
            while (!cursor.isBeforeFirst()) {
                SportRecordEntity entity = new SportRecordEntity();

                entity.setId(cursor.getInt(0));
                entity.setUserId(cursor.getLong(1));
                entity.setDevId(cursor.getString(2));
                entity.setSeqId(cursor.getLong(3));
                entity.setTimeStamp(cursor.getLong(4));

                entity.setSportType(cursor.getInt(5));
                entity.setDistance(cursor.getInt(6));
                entity.setStepNumber(cursor.getInt(7));
                entity.setCalories(cursor.getString(8));
                entity.setCurCalories(cursor.getInt(9));

                entity.setHeartRates(cursor.getString(10));
                entity.setDuration(cursor.getInt(11));
                entity.setAvgFrequency(cursor.getInt(12));
                entity.setMaxFrequency(cursor.getInt(13));
                entity.setAvgPace(cursor.getInt(14));

                entity.setMaxPace(cursor.getInt(15));
                entity.setAvgSpeed(cursor.getInt(16));
                entity.setMaxSpeed(cursor.getInt(17));
                entity.setLocationPoints(cursor.getString(18));

                list.add(entity);
                cursor.moveToPrevious();
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            LogUtil.e("localDb->db exception");
            // Unlike the other readers, this one rethrows after logging, so callers see database
            // errors from range queries.
            throw e;
        }
    }

    /**
     * Matches rows by sequence id, not by id or timestamp, and overwrites every stored column of
     * each matching row, including the timestamp. If no row has that sequence id, nothing changes
     * and no row is added.
     */
    @Override
    public void update(SportRecordEntity info) {


        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.getSportRecordUserId(),info.getUserId());

        values.put(DatabaseHelper.getSportRecordDeviceId(),info.getDevId());
        values.put(DatabaseHelper.getSportRecordColumnSeqId(),info.getSeqId());
        values.put(DatabaseHelper.getSportRecordColumnTime(),info.getTimeStamp());
        values.put(DatabaseHelper.getSportRecordColumnSportType(),info.getSportType());
        values.put(DatabaseHelper.getSportRecordColumnSportDistance(),info.getDistance());

        values.put(DatabaseHelper.getSportRecordColumnSportStepNumber(),info.getStepNumber());
        values.put(DatabaseHelper.getSportRecordColumnSportCalories(),info.getCalories());
        values.put(DatabaseHelper.getSportRecordColumnSportCurCalories(),info.getCurCalories());
        values.put(DatabaseHelper.getSportRecordColumnSportHeartRates(),info.getHeartRates());
        values.put(DatabaseHelper.getSportRecordColumnSportDuration(),info.getDuration());

        values.put(DatabaseHelper.getSportRecordColumnSportAvgFrequency(),info.getAvgFrequency());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxFrequency(),info.getMaxFrequency());
        values.put(DatabaseHelper.getSportRecordColumnSportAvgPace(),info.getAvgPace());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxPace(),info.getMaxPace());
        values.put(DatabaseHelper.getSportRecordColumnSportAvgSpeed(),info.getAvgSpeed());
        values.put(DatabaseHelper.getSportRecordColumnSportMaxSpeed(),info.getMaxSpeed());

        values.put(DatabaseHelper.getSportRecordColumnSportLocationPoints(),info.getLocationPoints());


        // 更新数据
        database.update(
                DatabaseHelper.getSportRecordTableName(),
                values,
                DatabaseHelper.getSportRecordColumnSeqId() + "= ?",
                new String[]{String.valueOf(info.getSeqId())}
        );
        LogUtil.d("localDb->更新运动记录数据:" + info.toString());
    }
}
