package cn.beldaren.watch.sdk.utils;

import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a reminder's "MM月dd日 HH:mm" (no year) into a time: in the year the watch keeps for it,
 * or for a new reminder this year, next year if that day is already gone.
 */
public class TimeUtils {

    /**
     * @return the reminder's time in ms since the epoch; now if the text is unreadable
     */
    public static long getReminderManageAlarmTimeStamp(ReminderListEntity reminderListEntity) {
        String time = reminderListEntity.getTriggerTime() != null
                ? reminderListEntity.getTriggerTime() : reminderListEntity.getTime();
        try {
            Date date = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).parse(time);
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(date);
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            int year = reminderListEntity.getYear() > 0 ? reminderListEntity.getYear() : now.get(Calendar.YEAR);
            calendar.set(year, parsed.get(Calendar.MONTH), parsed.get(Calendar.DAY_OF_MONTH),
                    parsed.get(Calendar.HOUR_OF_DAY), parsed.get(Calendar.MINUTE), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (reminderListEntity.getYear() == 0 && calendar.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR)) {
                calendar.add(Calendar.YEAR, 1);
            }
            return calendar.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            LogUtil.e("reminder time unreadable:" + time);
            return System.currentTimeMillis();
        }
    }
}
