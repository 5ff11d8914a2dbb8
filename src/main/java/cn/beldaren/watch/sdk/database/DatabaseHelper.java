/*
 * Creates the app's SQLite file with all its tables on first open, and exposes the table and
 * column names through static getters. onCreate builds the clock table directly, the step, calorie
 * and sport record tables through createTable, and the watch sample tables through
 * createFromWatchTable, which calls createTable in turn. Every table but clock therefore starts
 * with id, user_id and dev_id. The handler classes take their names and column lists from here, so
 * changing an array or constant changes both the schema and the positions those handlers read.
 */
package cn.beldaren.watch.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * The phone's one database. The handlers read rows by position through "select *", so each table
 * declares its columns in the order they read them; time columns are INTEGER so that "between ?
 * and ?" and "= ?" with String arguments compare as numbers.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "watch.db";
    /**
     * SQLiteOpenHelper calls onCreate only when the file has no schema yet. With onUpgrade empty,
     * an existing file keeps the tables it was created with even if this number rises.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These are shared column names. createTable puts id, user_id and dev_id at positions 0, 1 and
     * 2 of every table it makes, and several getters below return these same strings for different
     * tables.
     */
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    private static final String DEVICE_ID = "dev_id";
    private static final String SEQ_ID = "seq_id";
    private static final String TIME_STAMP = "time_stamp";
    private static final String UPDATE_TIMESTAMP = "update_timestamp";

    /**
     * The clock table is the only one without user_id and dev_id. Its columns are id, time,
     * time_slot, time_when, is_checked and is_synchronize_network, and all but id and the last
     * flag hold text.
     */
    private static final String CLOCK_TABLE_NAME = "clock";
    private static final String CLOCK_COLUMN_TIME = "time";
    private static final String CLOCK_COLUMN_TIME_SLOT = "time_slot";
    private static final String CLOCK_COLUMN_TIME_WHEN = "time_when";
    private static final String CLOCK_COLUMN_IS_CHECKED = "is_checked";
    private static final String CLOCK_COLUMN_IS_SYNCHRONIZE_NETWORK = "is_synchronize_network";

    private static final String SPORT_STEP_NUMBER_TABLE_NAME = "sport_step_number";
    private static final String SPORT_STEP_NUMBER_EACH_HOUR = "step_number";

    private static final String SPORT_CALORIE_TABLE_NAME = "sport_calorie";
    private static final String SPORT_CALORIE_EACH_HOUR = "calorie";

    private static final String SPORT_RECORD_TABLE_NAME = "sport_record";
    /**
     * The order matters because the getters below pick names by index. In the table these follow
     * id, user_id, dev_id, seq_id and time_stamp, so sport_type is column 5 and location_points is
     * column 18.
     */
    private static final String[] SPORT_RECORD_COLUMNS = {"sport_type", "distance", "step_number", "calories",
            "cur_calories", "heart_rates", "duration", "avg_frequency", "max_frequency", "avg_pace", "max_pace",
            "avg_speed", "max_speed", "location_points"};

    private static final String DAILY_ACTIVE_TABLE_NAME = "daily_active";

    // Tables of the samples synced from the watch: id, user id, device id, update_timestamp (column
    // 3, read by DataBaseFartherHandler.queryLatestTime), then these int columns in this order.
    public static final String[] DAILY_ACTIVE_COLUMNS = {"sum_distance_m", "sum_step", "sum_calorie", "sum_times"};
    /**
     * With the four leading columns, daily_hrate's hrate sits at position 4, and
     * sport_record_from_watch's seven columns sit at 4 through 10. DatabaseFromWatchHandler reads
     * values from position 4 in the order of the array it is given, so it must be given the same
     * array as here.
     */
    public static final String[] DAILY_HRATE_COLUMNS = {"hrate"};
    public static final String[] DAILY_SPO_COLUMNS = {"spo"};
    public static final String[] DAILY_RHR_COLUMNS = {"rhr"};
    public static final String[] SPORT_MODE_COLUMNS = {"sport_type", "step", "distance_m", "calorie"};
    public static final String[] SPORT_HRATE_COLUMNS = {"sport_type", "hrate"};
    public static final String[] SPORT_RECORD_FROM_WATCH_COLUMNS = {"sport_type", "duration_s", "distance_m", "step",
            "calorie", "avg_hrate", "max_hrate"};
    private static final String DAILY_HRATE_TABLE_NAME = "daily_hrate";
    private static final String DAILY_SPO_TABLE_NAME = "daily_spo";
    private static final String DAILY_RHR_TABLE_NAME = "daily_rhr";
    private static final String SPORT_MODE_TABLE_NAME = "sport_mode";
    private static final String SPORT_HRATE_TABLE_NAME = "sport_hrate";
    private static final String SPORT_RECORD_FROM_WATCH_TABLE_NAME = "sport_record_from_watch";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d("localDb->onCreate");
        // The order of the statements doesn't matter, since no table refers to another. All of
        // them run inside the transaction SQLiteOpenHelper wraps around onCreate, so a failure in
        // any one leaves none created.
        db.execSQL("create table " + CLOCK_TABLE_NAME + "(" + ID + " integer primary key autoincrement, "
                + CLOCK_COLUMN_TIME + " text, " + CLOCK_COLUMN_TIME_SLOT + " text, " + CLOCK_COLUMN_TIME_WHEN + " text, "
                + CLOCK_COLUMN_IS_CHECKED + " text, " + CLOCK_COLUMN_IS_SYNCHRONIZE_NETWORK + " integer)");
        createTable(db, SPORT_STEP_NUMBER_TABLE_NAME, SEQ_ID + " integer, " + TIME_STAMP + " integer, "
                + SPORT_STEP_NUMBER_EACH_HOUR + " integer");
        createTable(db, SPORT_CALORIE_TABLE_NAME, SEQ_ID + " integer, " + TIME_STAMP + " integer, "
                + SPORT_CALORIE_EACH_HOUR + " integer");
        StringBuilder record = new StringBuilder(SEQ_ID + " integer, " + TIME_STAMP + " integer");
        // For example, the loop turns "distance" into ", distance integer" and "calories" into ",
        // calories text". "cur_calories" stays integer because the check compares whole names.
        for (String column : SPORT_RECORD_COLUMNS) {
            // calories, heart rates and location points hold text
            record.append(", ").append(column).append(column.equals("calories") || column.equals("heart_rates")
                    || column.equals("location_points") ? " text" : " integer");
        }
        createTable(db, SPORT_RECORD_TABLE_NAME, record.toString());
        createFromWatchTable(db, DAILY_ACTIVE_TABLE_NAME, DAILY_ACTIVE_COLUMNS);
        createFromWatchTable(db, DAILY_HRATE_TABLE_NAME, DAILY_HRATE_COLUMNS);
        createFromWatchTable(db, DAILY_SPO_TABLE_NAME, DAILY_SPO_COLUMNS);
        createFromWatchTable(db, DAILY_RHR_TABLE_NAME, DAILY_RHR_COLUMNS);
        createFromWatchTable(db, SPORT_MODE_TABLE_NAME, SPORT_MODE_COLUMNS);
        createFromWatchTable(db, SPORT_HRATE_TABLE_NAME, SPORT_HRATE_COLUMNS);
        createFromWatchTable(db, SPORT_RECORD_FROM_WATCH_TABLE_NAME, SPORT_RECORD_FROM_WATCH_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every table made here starts with an autoincrement id, an integer user_id and a text dev_id
     * ahead of the given column text, so that text must not repeat those names.
     */
    private static void createTable(SQLiteDatabase db, String table, String columns) {
        db.execSQL("create table " + table + "(" + ID + " integer primary key autoincrement, " + USER_ID
                + " integer, " + DEVICE_ID + " text, " + columns + ")");
    }

    private static void createFromWatchTable(SQLiteDatabase db, String table, String[] columns) {
        // For daily_spo this builds "update_timestamp integer, spo integer", so the table is id,
        // user_id, dev_id, update_timestamp, spo. Every sample column is integer, whatever it
        // measures.
        StringBuilder sql = new StringBuilder(UPDATE_TIMESTAMP + " integer");
        for (String column : columns) {
            sql.append(", ").append(column).append(" integer");
        }
        createTable(db, table, sql.toString());
    }

    /**
     * Getter names don't always match the constant they return. getClockColumnId returns the
     * shared id, and each per-table user and device getter returns user_id and dev_id.
     */
    public static String getClockTableName() { return CLOCK_TABLE_NAME; }
    public static String getClockColumnId() { return ID; }
    public static String getClockColumnTime() { return CLOCK_COLUMN_TIME; }
    public static String getClockColumnTimeSlot() { return CLOCK_COLUMN_TIME_SLOT; }
    public static String getClockColumnTimeWhen() { return CLOCK_COLUMN_TIME_WHEN; }
    public static String getClockColumnIsChecked() { return CLOCK_COLUMN_IS_CHECKED; }
    public static String getClockColumnIsSynchronizeNetwork() { return CLOCK_COLUMN_IS_SYNCHRONIZE_NETWORK; }

    public static String getSportStepNumberTableName() { return SPORT_STEP_NUMBER_TABLE_NAME; }
    public static String getSportStepNumberUserId() { return USER_ID; }
    public static String getSportStepNumberDeviceId() { return DEVICE_ID; }
    public static String getSportStepNumberColumnSeqId() { return SEQ_ID; }
    public static String getSportStepNumberColumnTime() { return TIME_STAMP; }
    public static String getSportStepNumberColumnStepNumberEachHour() { return SPORT_STEP_NUMBER_EACH_HOUR; }

    public static String getSportCalorieTableName() { return SPORT_CALORIE_TABLE_NAME; }
    public static String getSportCalorieUserId() { return USER_ID; }
    public static String getSportCalorieDeviceId() { return DEVICE_ID; }
    public static String getSportCalorieColumnSeqId() { return SEQ_ID; }
    public static String getSportCalorieColumnTime() { return TIME_STAMP; }
    public static String getSportCalorieColumnCalorieEachHour() { return SPORT_CALORIE_EACH_HOUR; }

    public static String getSportRecordTableName() { return SPORT_RECORD_TABLE_NAME; }
    public static String getSportRecordUserId() { return USER_ID; }
    public static String getSportRecordDeviceId() { return DEVICE_ID; }
    public static String getSportRecordColumnSeqId() { return SEQ_ID; }
    public static String getSportRecordColumnTime() { return TIME_STAMP; }
    /**
     * Each index here must stay in step with SPORT_RECORD_COLUMNS; inserting a name there shifts
     * every getter after it.
     */
    public static String getSportRecordColumnSportType() { return SPORT_RECORD_COLUMNS[0]; }
    public static String getSportRecordColumnSportDistance() { return SPORT_RECORD_COLUMNS[1]; }
    public static String getSportRecordColumnSportStepNumber() { return SPORT_RECORD_COLUMNS[2]; }
    public static String getSportRecordColumnSportCalories() { return SPORT_RECORD_COLUMNS[3]; }
    public static String getSportRecordColumnSportCurCalories() { return SPORT_RECORD_COLUMNS[4]; }
    public static String getSportRecordColumnSportHeartRates() { return SPORT_RECORD_COLUMNS[5]; }
    public static String getSportRecordColumnSportDuration() { return SPORT_RECORD_COLUMNS[6]; }
    public static String getSportRecordColumnSportAvgFrequency() { return SPORT_RECORD_COLUMNS[7]; }
    public static String getSportRecordColumnSportMaxFrequency() { return SPORT_RECORD_COLUMNS[8]; }
    public static String getSportRecordColumnSportAvgPace() { return SPORT_RECORD_COLUMNS[9]; }
    public static String getSportRecordColumnSportMaxPace() { return SPORT_RECORD_COLUMNS[10]; }
    public static String getSportRecordColumnSportAvgSpeed() { return SPORT_RECORD_COLUMNS[11]; }
    public static String getSportRecordColumnSportMaxSpeed() { return SPORT_RECORD_COLUMNS[12]; }
    public static String getSportRecordColumnSportLocationPoints() { return SPORT_RECORD_COLUMNS[13]; }

    public static String getDailyActiveTableName() { return DAILY_ACTIVE_TABLE_NAME; }
    public static String getDailyActiveUserId() { return USER_ID; }
    public static String getDailyActiveDeviceId() { return DEVICE_ID; }
    /**
     * daily_active is a from-watch table, so its time column is update_timestamp, the same as
     * getFromWatchColumnTime, not time_stamp.
     */
    public static String getDailyActiveColumnTime() { return UPDATE_TIMESTAMP; }
    public static String getDAILY_ACTIVE_COLUMN_sum_distance_m() { return DAILY_ACTIVE_COLUMNS[0]; }
    public static String getDAILY_ACTIVE_COLUMN_sum_step() { return DAILY_ACTIVE_COLUMNS[1]; }
    public static String getDAILY_ACTIVE_COLUMN_sum_calorie() { return DAILY_ACTIVE_COLUMNS[2]; }
    public static String getDAILY_ACTIVE_COLUMN_sum_times() { return DAILY_ACTIVE_COLUMNS[3]; }

    public static String getFromWatchUserId() { return USER_ID; }
    public static String getFromWatchDeviceId() { return DEVICE_ID; }
    public static String getFromWatchColumnTime() { return UPDATE_TIMESTAMP; }
    public static String getDailyHrateTableName() { return DAILY_HRATE_TABLE_NAME; }
    public static String getDailySpoTableName() { return DAILY_SPO_TABLE_NAME; }
    public static String getDailyRhrTableName() { return DAILY_RHR_TABLE_NAME; }
    public static String getSportModeTableName() { return SPORT_MODE_TABLE_NAME; }
    public static String getSportHrateTableName() { return SPORT_HRATE_TABLE_NAME; }
    public static String getSportRecordFromWatchTableName() { return SPORT_RECORD_FROM_WATCH_TABLE_NAME; }
}
