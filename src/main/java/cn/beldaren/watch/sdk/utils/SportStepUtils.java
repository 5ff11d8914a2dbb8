/*
 * Converts display dates into the yyyy-MM-dd form used for database queries, and sums
 * comma-separated step strings. It also reads per-hour step records for one day from
 * SportStepsDbManager. queryStepsEachHour opens the database through openStepsDb before querying,
 * and queryStepsEachDay totals its 24 buckets.
 */
package cn.beldaren.watch.sdk.utils;

import android.content.Context;

import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;
import cn.beldaren.watch.sdk.manager.health.sportstepnumber.db.SportStepsDbManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description:日期工具-day' step
 */
public class SportStepUtils {

    /**
     * 字符串转为日期  格式:yyyy年MM月dd日---->yyyy-MM-dd
     */
    public static String changeDateFormatForDb(String date) {


        LogUtil.d("用于ui展示的的日期:" + date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat changeFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date TimeDate = null;
        try {
            // The input must match the pattern with the 年, 月 and 日 characters; the output is the
            // same day written as yyyy-MM-dd.
            TimeDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String changeTime = changeFormat.format(TimeDate);


        LogUtil.d("转化出用于数据库查询的日期:" + changeTime);
        return changeTime;
    }

    /**
     * 获取每日总步数
     *
     * @return 每日总步数
     */
    public static int summateStepEachDay(String stepStrEachDay) {
        LogUtil.d("每日步数数据:" + stepStrEachDay);
        int oneDaySleepAllTimeTemp = 0;
        // Example: "120,30,0" splits into three pieces that sum to 150; an empty piece or
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        String[] temp = stepStrEachDay.split(",");
        for (int i = 0; i < temp.length; i++) {
            oneDaySleepAllTimeTemp = oneDaySleepAllTimeTemp + Integer.parseInt(temp[i]);

        }


        LogUtil.d("每日数据和:" + oneDaySleepAllTimeTemp);
        return oneDaySleepAllTimeTemp;

    }

    /**
     * Holds the application context last handed to SportStepsDbManager; it is compared by
     * reference, so the database is set up and opened only when that context changes.
     */
    private static Context sStepsDbContext;

    /**
     * 步数数据库按应用打开一次
     */
    private static void openStepsDb(Context context) {
        // Taking the application context keeps any Activity out of the static field and makes
        // repeated calls compare equal.
        Context appContext = context.getApplicationContext();
        if (appContext != sStepsDbContext) {
            SportStepsDbManager.getInstance().setContext(appContext);
            SportStepsDbManager.getInstance().open();
            sStepsDbContext = appContext;
        }
    }

    /**
     * 从本地数据库读取某天(yyyy-MM-dd)每小时的步数, 下标为小时 0-23
     */
    public static int[] queryStepsEachHour(Context context, String dayForDb) {
        int[] steps = new int[24];
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dayForDb));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable day yields 24 zeros without touching the database.
            return steps;
        }
        // A date-only pattern parses to local midnight, so start is the first millisecond of the
        // day and the upper bound below is one millisecond before the next midnight.
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);
        openStepsDb(context);
        for (SportStepEachHourEntity entity : SportStepsDbManager.getInstance().querySportStepNumberEntities(start, calendar.getTimeInMillis() - 1)) {
            // The same Calendar is reused to find each record's local hour; for example, a record
            // stamped 14:30 with 200 steps adds 200 to steps[14], and records in the same hour add
            // up.
            calendar.setTimeInMillis(entity.getTimeStamp());
            steps[calendar.get(Calendar.HOUR_OF_DAY)] += entity.getStepNumber();
        }
        return steps;
    }

    /**
     * 某天(yyyy-MM-dd)的总步数
     */
    public static int queryStepsEachDay(Context context, String dayForDb) {
        int sum = 0;
        // The sum is 0 for an unparsable day or for a day with no records.
        for (int step : queryStepsEachHour(context, dayForDb)) {
            sum += step;
        }
        return sum;
    }
}
