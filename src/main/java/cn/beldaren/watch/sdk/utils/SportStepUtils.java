package cn.beldaren.watch.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
        // Input must be in yyyy年MM月dd日 form. On a parse failure TimeDate stays null and format
        // below throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat changeFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date TimeDate = null;
        try {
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
        // Fields are comma-separated integers, e.g. "100,250,0" sums to 350. An empty string
        // splits to one empty field and parseInt throws.
        String[] temp = stepStrEachDay.split(",");
        for (int i = 0; i < temp.length; i++) {
            oneDaySleepAllTimeTemp = oneDaySleepAllTimeTemp + Integer.parseInt(temp[i]);

        }


        LogUtil.d("每日数据和:" + oneDaySleepAllTimeTemp);
        return oneDaySleepAllTimeTemp;

    }


}
