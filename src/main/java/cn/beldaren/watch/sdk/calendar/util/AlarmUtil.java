/*
 * Moves agenda data between the phone's calendar, local storage and the watch. queryPhoneClock
 * reads events through CalendaUtils and turns them into AgendaListEntity items, logging any
 * recurrence rule. The list can be written to and read back from a file in the app's files
 * directory, and a boolean sync flag is kept in SharedPreferences. Watch alarms are added, updated
 * and deleted through the ClockAgendaCrudUtils singleton, with results reported to the supplied
 * listener, while the start*Activity methods hand off to the system calendar's insert, edit and
 * view screens. getDayOfMonth and getDayOfWeek list the matching dates within an inclusive date
 * range.
 */
package cn.beldaren.watch.sdk.calendar.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.listener.clock.OnGetClockDataListener;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;

import com.google.ical.values.DateValue;
import com.google.ical.values.Frequency;
import com.google.ical.values.RRule;
import com.google.ical.values.WeekdayNum;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmUtil {
    /**
     * This is the name of the SharedPreferences file that holds the sync flag.
     */
    public static final String AGENDA_PARAM_NAME = "agenda";
    /**
     * This is the file name, inside the app's files directory, of the stored agenda list.
     */
    public static final String BIN_FNAME = "agenda.bin";

    /**
     * This shared yyyy-MM-dd formatter produces the date strings returned by getDayOfMonth and
     * getDayOfWeek.
     */
    private static SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The sync flag is stored under this key, read by queryAgendaSyncFlag and written by
     * saveAgendaSyncFlag.
     */
    public static String KEY_SYNC_FLAG = "sync_flag";

    public static void addWatchClock(ClockListEntity clock,
                                     OnCrudClockDataListener setClockDataListener) {
        // The outcome is reported through setClockDataListener, not returned.
        ClockAgendaCrudUtils.getInstance().setAlarmToWatchByPhone(clock, setClockDataListener);
    }

    public static void checkPhoneCalendarPermission(Activity activity) {
        // Only write access is checked. When it is missing, both write and read are requested with
        // request code 1, and the answer arrives later in the activity's permission callback, so
        // this method never reports whether access was granted.
        int checkCalendarReadPermission =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
        if (checkCalendarReadPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[] {Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR},
                    1);
            return;
        }
    }

    public static void deleteWatchClock(ClockListEntity clock,
                                        OnCrudClockDataListener setClockDataListener) {
        // This follows the same delegation as addWatchClock, for removal.
        ClockAgendaCrudUtils.getInstance().deleteAlarmToWatchByPhone(clock, setClockDataListener);
    }

    public static List<AgendaListEntity> fetchPhoneAgendaFromFile(Context context) {
        // Null means no list has been saved yet; otherwise the stored object is cast to a list of
        // agenda entities, the counterpart of savePhoneAgendaToFile.
        File file = new File(context.getFilesDir(), BIN_FNAME);
        if (!file.exists()) {
            return null;
        }

        return (List<AgendaListEntity>) StreamUtil.readObjectForList(file);
    }

    private static String formatDateValue(DateValue recurrenceDate) {
        // A missing date gives an empty string; otherwise the fields are joined without padding,
        // so March 5, 2024 gives 2024-3-5.
        if (recurrenceDate == null) {
            return "";
        }
        String desc = String.format("%d-%d-%d", recurrenceDate.year(), recurrenceDate.month(),
                recurrenceDate.day());
        return desc;
    }

    private static String getByDayListStr(List<WeekdayNum> byDayList) {
        // Each entry is written as num:wday followed by a comma, so the text keeps a trailing
        // comma.
        if (byDayList == null || byDayList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (WeekdayNum byDayEntry : byDayList) {
            sb.append(byDayEntry.num);
            sb.append(":");
            sb.append(byDayEntry.wday);
            sb.append(",");
        }

        return sb.toString();
    }

    public static List<String> getDayOfMonth(String startDateStr, String endDateStr, int value) {
        final List<String> result = new ArrayList<>();

        // One calendar, created at the current time, parses both bounds. Because set changes only
        // year, month and day, both dates share the same time of day and the end date passes the
        // compareTo test, so the range is inclusive.
        Calendar cl = Calendar.getInstance();
        Date date[] = new Date[2];
        String dateStr[] = {startDateStr, endDateStr};

        for (int i = 0; i < dateStr.length; i++) {
            String s = dateStr[i];
            // Splitting on runs of non-digits accepts separators such as - or /, so 2024/3/5 gives
            // 2024, 3 and 5; fewer than three numbers throws.
            String num[] = s.split("[^\\d]+");
            cl.set(Integer.parseInt(num[0]), Integer.parseInt(num[1]) - 1, Integer.parseInt(num[2]));
            date[i] = cl.getTime();
        }
        Date from = date[0];
        Date to = date[1];
        while (true) {
            if (from.compareTo(to) > 0) break;
            cl.setTime(from);
            int dayOfMonth = cl.get(Calendar.DAY_OF_MONTH);
            // value is zero-based, so 0 matches the 1st of each month. For 2024-01-01 to
            // 2024-03-31 with value 14, the result is 2024-01-15, 2024-02-15 and 2024-03-15.
            if (dayOfMonth - 1 == value) {
                result.add(dateSdf.format(from));
            }
            // Stepping by DATE carries into the next month and year until from passes to.
            cl.add(Calendar.DATE, 1);
            from = cl.getTime();
        }
        return result;
    }

    public static List<String> getDayOfWeek(String startDateStr, String endDateStr, int value) {
        //1 sun,2 mon
        final List<String> result = new ArrayList<>();
        // The bounds are parsed as in getDayOfMonth, with the same inclusive end.
        Calendar cl = Calendar.getInstance();
        Date date[] = new Date[2];
        String dateStr[] = {startDateStr, endDateStr};
        for (int i = 0; i < dateStr.length; i++) {
            String s = dateStr[i];
            String num[] = s.split("[^\\d]+");
            cl.set(Integer.parseInt(num[0]), Integer.parseInt(num[1]) - 1, Integer.parseInt(num[2]));
            date[i] = cl.getTime();
        }
        Date from = date[0];
        Date to = date[1];
        while (true) {
            if (from.compareTo(to) > 0) break;
            cl.setTime(from);
            int dayOfWeek = cl.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK counts Sunday as 1, so value 0 selects Sundays and value 1 Mondays. Over
            // 2024-03-04 to 2024-03-10 with value 1, only 2024-03-04 matches.
            if (dayOfWeek - 1 == value) {
                //是当前看我们传入的星期
                result.add(dateSdf.format(from));
            }
            cl.add(Calendar.DATE, 1);
            from = cl.getTime();
        }
        return result;
    }

    private static String getPrintStr(int[] arr) {
        // A null array gives an empty string; otherwise {1,2} prints as [1,2,], with the trailing
        // comma.
        if (arr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i : arr) {
            sb.append(i);
            sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }

    public static boolean queryAgendaSyncFlag(Context context) {
        String filePath = AGENDA_PARAM_NAME;
        boolean flag = false;
        // This reads the private agenda preferences file and yields false when the flag was never
        // saved.
        SharedPreferences preferences = context.getSharedPreferences(filePath, Context.MODE_PRIVATE);
        flag = preferences.getBoolean(KEY_SYNC_FLAG, false);
        return flag;
    }

    public static List<AgendaListEntity> queryPhoneClock(Context context) {
        try {
            // Events come from the account ID that CalendaUtils resolves. No events, or any
            // exception anywhere in the method, makes the result null rather than an empty list.
            List<CalendarEvent> list = CalendaUtils.queryAccountEvent(context,
                    CalendaUtils.obtainCalendarAccountID(context));
            if (list == null || list.size() < 1) {
                return null;
            }
            List<AgendaListEntity> agendaList = new ArrayList<>();
            for (CalendarEvent event : list) {
                AgendaListEntity item = new AgendaListEntity();
                // When the event has reminders, the list keeps only the minutes of reminders whose
                // method equals 1; otherwise the entity's reminder list is left unset.
                if (event.getReminders() != null) {
                    List<Integer> reminderList = new ArrayList<>();
                    List<CalendarEvent.EventReminders> reminders = event.getReminders();
                    for (CalendarEvent.EventReminders r : reminders) {
                        if (r.getReminderMethod() == 1) {
                            LogUtil.e(event.getTitle() + " min: " + r.getReminderMinute());
                            reminderList.add(r.getReminderMinute());
                        }
                    }
                    item.setReminderList(reminderList);
                }
                LogUtil.d("日程 calendar: " + W100Utils.toString(event));
                item.setStartTimestamp(event.getStart());
                item.setTitle(event.getTitle());
                item.setEventId(event.getId());
                item.setRrule(event.getRRule());
                agendaList.add(item);
                // The item is added before its rule is parsed, so a rule that fails to parse is
                // only printed and the event still appears in the result. The parsed fields serve
                // only to build log text.
                if (!TextUtils.isEmpty(item.getRrule())) {
                    try {
                        // The parser reads a full content line, so RRULE: is prepended to the
                        // stored rule value.
                        RRule rule = new RRule("RRULE:" + item.getRrule());
                        Frequency f = rule.getFreq();
                        List<WeekdayNum> bydayLst = rule.getByDay();
                        int byHourArr[] = rule.getByHour();
                        int byMinuteArr[] = rule.getByMinute();
                        int byMonthArr[] = rule.getByMonth();
                        int byMonthDayArr[] = rule.getByMonthDay();
                        int bySecondArr[] = rule.getBySecond();
                        int bySetPosArr[] = rule.getBySetPos();
                        int byWeekNoArr[] = rule.getByWeekNo();
                        int byYearDayArr[] = rule.getByYearDay();
                        int count = rule.getCount();
                        int interval = rule.getInterval();
                        DateValue until = rule.getUntil();
                        rule.getWkSt();
                        LogUtil.d("日程 ID: " + item.getEventId() + "  rrule1: " + item.getRrule());
                        String info = String.format(
                                "freq:%s, bydayLst:%s byHourArr:%s byMinuteArr:%s, byMonthArr:%s, " +
                                        "byMonthDayArr:%s, bySecondArr:%s, bySetPosArr:%s, " +
                                        "byWeekNoArr:%s, byYearDayArr:%s,  count:%d, interval:%d," +
                                        " untile:%s", f, getByDayListStr(bydayLst),
                                getPrintStr(byHourArr), getPrintStr(byMinuteArr),
                                getPrintStr(byMonthArr), getPrintStr(byMonthDayArr),
                                getPrintStr(bySecondArr), getPrintStr(bySetPosArr),
                                getPrintStr(byWeekNoArr), getPrintStr(byYearDayArr), count, interval,
                                formatDateValue(until));
                        LogUtil.d("日程 ID: " + item.getEventId() + "  rrule2: " + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.d("日程 所有日程:" + W100Utils.toString(item));
            }
            return agendaList;

        } catch (Exception e) {
            e.printStackTrace();
            d.i.a.j.f_2.b("queryPhoneClock exception: " + e.getLocalizedMessage());
        }
        return null;

    }

    public static void queryWatchClock(OnGetClockDataListener getClockDataListener) {
    }

    public static void saveAgendaSyncFlag(Context context, boolean flag) {
        String filePath = AGENDA_PARAM_NAME;
        // The flag goes to the same private preferences file that queryAgendaSyncFlag reads.
        SharedPreferences preferences = context.getSharedPreferences(filePath, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SYNC_FLAG, flag);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    public static void savePhoneAgendaToFile(Context context, List<AgendaListEntity> agendaList) {
        File file = new File(context.getFilesDir(), BIN_FNAME);
        // Any earlier file is deleted first, so the new list is written in place of the old one.
        if (file.exists()) {
            file.delete();
        }
        StreamUtil.writeObject(agendaList, file);
    }

    public static void startAddPhoneClockActivity(Context context) {
        // This opens the insert screen with empty text fields for a timed event, not an all-day
        // one.
        startAddPhoneClockActivity(context, "", "", "", false);
    }

    public static void startAddPhoneClockActivity(Context context, String title,
                                                  String description, String location,
                                                  boolean allDay) {
        // 当前时间
        long start = System.currentTimeMillis();
        // 1分钟后
        long end = start + 60 * 1000;
        // Both bounds are epoch milliseconds from System.currentTimeMillis, passed on unchanged.
        CalendaUtils.startCalendarForIntentToInsert(context, start, end, title, description,
                location, allDay);
    }

    public static void startEditPhoneClockActivity(Context context, long calendarId) {
        // The given id is handed to CalendaUtils for the edit screen, and the view variant below
        // does the same for the view screen.
        CalendaUtils.startCalendarForIntentToEdit(context, calendarId);
    }

    public static void startViewPhoneClockActivity(Context context, long calendarId) {
        CalendaUtils.startCalendarForIntentToView(context, calendarId);
    }

    public static void updateWatchClock(ClockListEntity clock,
                                        OnCrudClockDataListener setClockDataListener) {
        // This is the update counterpart of addWatchClock, with the result delivered through the
        // listener.
        ClockAgendaCrudUtils.getInstance().updateAlarmToWatchByPhone(clock, setClockDataListener);
    }
}
