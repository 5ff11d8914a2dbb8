/*
 * Singleton date cursor that starts at today and is shared by every caller; nextDay and backDay
 * move it one day and return it as "yyyy年MM月dd日", while getCurrentDay formats it without moving.
 */
package cn.beldaren.watch.sdk.manager.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarDayManager implements ICalendarDayManager {

    private static CalendarDayManager mCalendarDayManager = null;

    private SimpleDateFormat mDataFormat;

    /**
     * Only seeds the calendar in the constructor.
     */
    private Date mDate;

    private Calendar mCalendar;

    private CalendarDayManager() {
        mDataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        mDate = new Date();
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
    }

    public static CalendarDayManager getInstance() {
        if (mCalendarDayManager == null)
            synchronized (CalendarDayManager.class) {
                if (mCalendarDayManager == null) {
                    mCalendarDayManager = new CalendarDayManager();
                }
            }
        return mCalendarDayManager;
    }

    @Override
    public String backDay() {
        // Calendar.add rolls across month and year boundaries, e.g. 2019-03-01 minus one day gives
        // "2019年02月28日".
        mCalendar.add(Calendar.DATE, -1);
        return mDataFormat.format(mCalendar.getTime());
    }

    @Override
    public String getCurrentDay() {
        return mDataFormat.format(mCalendar.getTime());
    }

    @Override
    public String nextDay() {
        mCalendar.add(Calendar.DATE, 1);
        return mDataFormat.format(mCalendar.getTime());
    }
}
