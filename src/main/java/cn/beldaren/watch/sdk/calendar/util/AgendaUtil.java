/*
 * Static date helpers for an agenda calendar view: they build the day lists for a month or for a
 * Sunday-to-Saturday week, step a date by a day, week or month, turn dates into labels and day
 * bounds in seconds, and filter or group agenda entries by calendar day. All the work goes through
 * Calendar in the device's default time zone and locale. The filters rest on isTheSameDay, which
 * containsDay, filterData and filterCurrentDayAgenda build on, and the week label reuses the week
 * list. Agenda start timestamps are read as milliseconds, while the day-bound getters return
 * seconds.
 */
package cn.beldaren.watch.sdk.calendar.util;

import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgendaUtil {
    /**
     * 月份列表
     *
     * @param day
     * @return
     */
    public static ArrayList<Date> getMonthDateListByDay(Date day) {
        // Each returned Date keeps the input's time of day and only the day of month moves, from 1
        // up to the month's length, so an input of April 15 yields 30 entries, April 1 to April
        // 30.
        ArrayList<Date> dates = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to fit getDaysByYearMonth, which takes 1
        // to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        // 根据当前月份获取本月一共有多少天
        int days = getDaysByYearMonth(year, month);

        for (int i = 1; i <= days; i++) {
            // The same calendar is reused, but getTime yields a new Date on each call, so earlier
            // list entries are not changed by the next set.
            calendar.set(Calendar.DAY_OF_MONTH, i);
            dates.add(calendar.getTime());
        }
        return dates;
    }

    /**
     * 周列表
     *
     * @param day
     * @return
     */
    public static ArrayList<Date> getWeekDateListByDay(Date day) {
        // The seven dates run Sunday to Saturday and keep the input's time of day.
        ArrayList<Date> dates = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // Steps back to the Monday of the input's week, then to the Sunday before it. A Wednesday
        // input moves back three days; a Sunday already starts its week and stays.
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // 返回上一个自定义周的周一时间
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }
        // 修订第一天
        calendar.add(Calendar.DATE, -1);
        }

        // 遍历获取7天
        for (int i = 0; i < 7; i++) {
            // Adding by DATE carries over month and year ends, so a week that starts on a month's
            // last Sunday continues into the next month.
            Date curDate = calendar.getTime();
            dates.add(curDate);
            // 往后推一天
            calendar.add(Calendar.DATE, 1);
        }

        return dates;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int intervalDays(Date smdate, Date bdate) {
        // The millisecond difference is divided by the length of a day and truncated toward zero,
        // so 36 hours gives 1 and a bdate earlier than smdate gives a negative count.
        long time1 = smdate.getTime();
        long time2 = bdate.getTime();
        return (int) ((time2 - time1) / (1000 * 60 * 60 * 24));
    }

    /**
     * 根据指定年月 计算指定月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {
        // The month argument is 1-based here and is converted to Calendar's 0-based month below.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Rolling the day back from the 1st wraps within the same month to its last day without
        // touching the month; for year 2024, month 2 this lands on 29.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获得该天零点时间
     *
     * @param day
     * @return
     */
    public static int getStartTimeStampByData(Date day) {
        // Hour, minute and second are set to zero in the default time zone, and the millisecond
        // result is divided by 1000, giving epoch seconds as an int.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 获得该天最晚时间
     *
     * @param day
     * @return
     */
    public static int getEndTimeStampByData(Date day) {
        // This mirrors getStartTimeStampByData but sets 23:59:59 of the same day, so the pair
        // bounds one day in epoch seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public static String formatDateHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The label is a one-hour slot built from the hour of day: 9:30 gives "9-10:00" and 23:10
        // gives "23-24:00".
        int hourIn24Format = calendar.get(Calendar.HOUR_OF_DAY);
        return String.format("%d-%d:00", hourIn24Format, hourIn24Format + 1);
    }

    public static String formatDateMMDDE(long timeStampInSecond) {
        // The argument is in seconds, unlike the millisecond start timestamps used by the filters
        // below, and the weekday name follows the default locale.
        Date date = new Date(timeStampInSecond * 1000L);
        return new SimpleDateFormat("MM月dd日 E").format(date);
    }

    public static String formatDay(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Month and day are zero-padded to two digits, so March 5 gives 03月05日.
        return String.format("%02d月%02d日", calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatMonth(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // The year is printed in full, because %02d only pads and never truncates.
        return String.format("%02d年%02d月", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1);
    }

    public static String formatWeek(Date date) {
        // The label spans the Sunday-to-Saturday week of the given date, taken from the first and
        // last entries of getWeekDateListByDay.
        List<Date> dateList = getWeekDateListByDay(date);
        return formatWeek(dateList.get(0), dateList.get(6));
    }

    public static String formatWeek(Date startDate, Date endDate) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        // Both ends are padded, so a week from March 31 to April 6 gives 03月31日-04月06日.
        return String.format("%02d月%02d日-%02d月%02d日", calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), endCalendar.get(Calendar.MONTH) + 1,
                endCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Date nextDay(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add carries over month and year ends, so December 31 becomes January 1 of the
        // next year.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    public static Date nextMonth(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // When the next month is shorter, the day is clamped to its last day, so January 31
        // becomes February 28 or 29.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static Date nextWeek(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // This moves exactly seven days forward and keeps the weekday and time of day.
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        return calendar.getTime();
    }

    /**
     * 该时间,该进行事说 是否是当天事说.
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isTheSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // Only year, month and day of month are compared, in the default time zone, so the times
        // of day are ignored.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static Date prevDay(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Moving back from March 1 lands on the last day of February.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    public static Date prevMonth(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // As with nextMonth, the day is clamped, so March 31 becomes the last day of February.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date prevWeek(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // This moves exactly seven days back.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * 是否包括某一天
     *
     * @param dateList
     * @param date
     * @return
     */
    public static boolean containsDay(List<Date> dateList, Date date) {
        // A null or empty list gives false, and the loop stops at the first entry that falls on
        // the same calendar day as date.
        boolean success = false;
        if (dateList != null && dateList.size() >= 1) {
            for (Date dt : dateList) {
                if (AgendaUtil.isTheSameDay(dt, date)) {
                    success = true;
                    break;
                }
            }
        }
        return success;
    }

    /**
     * 过滤日程数据,是否在日期列表中
     *
     * @param agendaList
     * @param dateList
     * @return
     */
    public static List<AgendaListEntity> filterData(List<AgendaListEntity> agendaList,
                                                    List<Date> dateList) {
        // A null or empty agenda list yields null rather than an empty list, while a null dateList
        // yields an empty list because containsDay then returns false.
        List<AgendaListEntity> newGoalProgressListList = null;
        if (agendaList != null && agendaList.size() >= 1) {
            newGoalProgressListList = new ArrayList<>();
            for (AgendaListEntity entity : agendaList) {
                long ts = entity.getStartTimestamp();
                // Start timestamps below 1 are skipped, and the rest are read as milliseconds
                // since the epoch.
                if (ts >= 1) {
                    Date date = new Date(ts);
                    boolean si = containsDay(dateList, date);
                    if (si) {
                        newGoalProgressListList.add(entity);
                    }
                }
            }
        }
        return newGoalProgressListList;
    }

    /**
     * 过滤当天日程
     *
     * @param agendaList
     * @return
     */
    public static List<AgendaListEntity> filterCurrentDayAgenda(List<AgendaListEntity> agendaList) {
        // Unlike filterData, this result is never null: a null or empty input gives an empty list.
        List<AgendaListEntity> curretnDayAgendaList = new ArrayList<>();
        // The current time is taken once, so every entry is compared against the same day even if
        // the loop runs past midnight.
        Date currentDate = new Date();
        if (agendaList != null && agendaList.size() > 0) {
            for (AgendaListEntity entity : agendaList) {
                long ts = entity.getStartTimestamp();
                if (ts >= 1) {
                    Date date = new Date(ts);
                    boolean si = AgendaUtil.isTheSameDay(currentDate, date);
                    if (si) {
                        curretnDayAgendaList.add(entity);
                        LogUtil.d("日程 过滤当天日程:" + W100Utils.toString(entity));
                    }
                }
            }
        }
        return curretnDayAgendaList;
    }

    /**
     * 根据日程列表，解析出有日程的日期列表
     *
     * @param agendaList
     * @return
     */
    public static List<Date> parseAgendaSchemeDateList(List<AgendaListEntity> agendaList) {
        List<Date> dayList = new ArrayList<Date>();
        if (agendaList != null && agendaList.size() >= 1) {
            // Each start date is keyed by its yyyy-MM-dd text, so only the first entry of each
            // calendar day is added, in input order. No timestamp is skipped here, so a zero start
            // maps to the epoch's date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // The map serves only as a seen-set, and its values are never read.
            Map<String, String> dayMap = new HashMap<>();
            for (AgendaListEntity entity : agendaList) {
                long startTimeStamp = entity.getStartTimestamp();
                Date date = new Date(startTimeStamp);
                String dateDay = formatter.format(date);
                boolean isContains = dayMap.containsKey(dateDay);
                if (!isContains) {
                    dayList.add(date);
                    dayMap.put(dateDay, dateDay);
                }
            }
        }
        return dayList;
    }
}
