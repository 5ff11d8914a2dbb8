/*
 * Computes calendar dates for alarm-style repeat settings by labelling days with Chinese weekday
 * names (周日 to 周六) taken from the device's default Calendar. getLastSevenDay builds the seven days
 * starting today, and getLastDateByWeekDay resolves a ClockListEntity's weekday text to the
 * soonest of those dates. getWeekDayFromCalendar supplies every weekday label used here.
 */
package cn.beldaren.watch.sdk.utils;

import android.icu.text.SimpleDateFormat;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.entitiy.ClockWeekDayToData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LocalClockTimeUtils {

    //获取 相应时间断的时间文字
    private static String getLastDateByWeekDay(ClockListEntity clockListEntity) {
        ArrayList<ClockWeekDayToData> lastSevenDayList = getLastSevenDay();
        String date = "";
        for (int i = 0; i < lastSevenDayList.size(); i++) {
            ClockWeekDayToData clockWeekDayToData = lastSevenDayList.get(i);
            // Plain substring match on the repeat text, scanning from today forward, so the first
            // day hit is the soonest: if today is Wednesday and the text holds 周一 and 周五, Friday's
            // date is returned. If nothing matches, the result stays the empty string.
            if (clockListEntity.getTimeWhen().contains(clockWeekDayToData.getWeekDay())) {
                date = clockWeekDayToData.getData();
                break;
            }
        }
        return date;
    }

    //返回 yyyy-MM-dd 当天起最近的周一至周五中的一天
    private static String getLastDateWhenMondayToFriday() {
        String date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(dt);
        // Saturday steps forward twice and Sunday once, reaching Monday, so the loop ends within
        // two iterations; a weekday today returns today's date.
        while (getWeekDayFromCalendar(ca).equals("周六") || getWeekDayFromCalendar(ca).equals("周日")) {
            ca.add(Calendar.DATE, 1);
        }
        date = sdf.format(ca.getTime());
        LogUtil.d("周一至周五循环属性,当天起最近的符合循环属性的一天:" + date);

        return date;
    }


    //从当天起连续七天的周几与日期
    public static ArrayList<ClockWeekDayToData> getLastSevenDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(dt);
        ArrayList<ClockWeekDayToData> lastSevenDayList = new ArrayList<ClockWeekDayToData>();
        // Today is included, so the seven entries cover each weekday label exactly once.
        for (int i = 0; i < 7; i++) {
            LogUtil.d("周几:" + getWeekDayFromCalendar(ca) + " 日期:" + sdf.format(ca.getTime()));
            lastSevenDayList.add(new ClockWeekDayToData(getWeekDayFromCalendar(ca), sdf.format(ca.getTime())));
            ca.add(Calendar.DATE, 1);
        }
        return lastSevenDayList;
    }

    private static Calendar getTodayCalendar() {
        Date date = new Date();//当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    // 获取calendar 的 周几
    private static String getWeekDayFromCalendar(Calendar calendar) {
        String weekDay = "";
        // Calendar numbers days with Sunday as 1 through Saturday as 7, which is why case 1 is 周日.
        // Any other value leaves the label empty.
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK);
        switch (weekIndex) {
            case 1:
                weekDay = "周日";
                break;

            case 2:
                weekDay = "周一";
                break;

            case 3:
                weekDay = "周二";
                break;

            case 4:
                weekDay = "周三";
                break;

            case 5:
                weekDay = "周四";
                break;

            case 6:
                weekDay = "周五";
                break;

            case 7:
                weekDay = "周六";
                break;
            default:
                break;
        }

        return weekDay;
    }

    /**
     * 获取当前星期 周几
     */
    private static String getWeekDayToday() {
        String weekDay = "";
        Date date = new Date();//当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // This is the same Calendar object as calendar, not a copy.
        Calendar animatorSetCalendarYMD = calendar;
        weekDay = getWeekDayFromCalendar(animatorSetCalendarYMD);
        LogUtil.d("周几:" + getWeekDayFromCalendar(animatorSetCalendarYMD));
        return weekDay;
    }

}
