/*
 * Singleton week cursor shared by every caller, covering Sunday-to-Saturday weeks and starting
 * with the one containing today. The calendar rests on the displayed week's Saturday; nextWeek and
 * backWeek move it one week and refresh the cached start ("yyyy年MM月dd日") and end ("MM月dd日")
 * strings, and the day-list methods walk the seven days and return to Saturday.
 */
package cn.beldaren.watch.sdk.manager.calendar;

import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarWeekManager implements ICalendarWeekManager {

    private static CalendarWeekManager mCalendarWeekManager = null;

    private SimpleDateFormat mDataFormat;

    private SimpleDateFormat mDataFormatNoYear;

    private SimpleDateFormat mDataFormatNoYearAddE;

    private SimpleDateFormat mDataFormatForDb;

    private Date mDate;

    private Calendar mCalendar;

    private String mStartWeekDay; //当前显示的开始
    private String mEndWeekDay; //当前显示的结束

    private CalendarWeekManager() {
        mDataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        mDataFormatNoYear = new SimpleDateFormat("MM月dd日");
        mDataFormatNoYearAddE = new SimpleDateFormat("MM/dd E");
        mDataFormatForDb = new SimpleDateFormat("yyyy-MM-dd");
        //        得到今天所在周的开始
        //                将Calendar的时间设置为现在
        mDate = new Date();
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Wednesday (4) adding -3
        // lands on that week's Sunday; adding 6 then reaches Saturday.
        mCalendar.add(Calendar.DATE, 1 - mCalendar.get(Calendar.DAY_OF_WEEK));
        mStartWeekDay = mDataFormat.format(mCalendar.getTime());
        //        得到今天所在周的结束
        mCalendar.add(Calendar.DATE, 6);
        mEndWeekDay = mDataFormatNoYear.format(mCalendar.getTime());
    }

    public static CalendarWeekManager getInstance() {
        if (mCalendarWeekManager == null)
            synchronized (CalendarWeekManager.class) {
                if (mCalendarWeekManager == null) {
                    mCalendarWeekManager = new CalendarWeekManager();
                }
            }
        return mCalendarWeekManager;
    }

    @Override
    public void backWeek() {
        // From Saturday, -7 reaches the previous Saturday (new end), -6 the previous Sunday (new
        // start), and +6 restores the Saturday resting point.
        mCalendar.add(Calendar.DATE, -7);
        mEndWeekDay = mDataFormatNoYear.format(mCalendar.getTime());
        mCalendar.add(Calendar.DATE, -6);
        mStartWeekDay = mDataFormat.format(mCalendar.getTime());
        mCalendar.add(Calendar.DATE, 6);
    }

    @Override
    public ArrayList<String> getDaysInCurrentWeek() {
        ArrayList<String> dayInWeekRange = new ArrayList<>();
        // Steps back to Sunday, then six one-day steps add the remaining days and leave the cursor
        // on Saturday again, giving seven entries; "E" prints the weekday name in the default
        // locale.
        mCalendar.add(Calendar.DATE, -6);
        dayInWeekRange.add(mDataFormatNoYearAddE.format(mCalendar.getTime()));
        for (int i = 1; i <= 6; i++) {
            mCalendar.add(Calendar.DATE, 1);
            dayInWeekRange.add(mDataFormatNoYearAddE.format(mCalendar.getTime()));
        }
        LogUtil.d("dayInWeekRange:" + W100Utils.toString(dayInWeekRange));
        return dayInWeekRange;
    }

    @Override
    public ArrayList<String> getDaysInCurrentWeekForDb() {
        ArrayList<String> dayInWeekRangeForDb = new ArrayList<>();
        // Same walk as getDaysInCurrentWeek with the "yyyy-MM-dd" format.
        mCalendar.add(Calendar.DATE, -6);
        dayInWeekRangeForDb.add(mDataFormatForDb.format(mCalendar.getTime()));
        for (int i = 1; i <= 6; i++) {
            mCalendar.add(Calendar.DATE, 1);
            dayInWeekRangeForDb.add(mDataFormatForDb.format(mCalendar.getTime()));
        }
        LogUtil.d("dayInWeekRangeForDb:" + W100Utils.toString(dayInWeekRangeForDb));
        return dayInWeekRangeForDb;
    }

    @Override
    public String getEndDayInWeek() {
        return mEndWeekDay;
    }

    @Override
    public String getRangeInWeek() {
        // Joins the cached strings, so the year appears only on the start day.
        return mStartWeekDay + "至" + mEndWeekDay;
    }

    @Override
    public String getStartDayInWeek() {
        return mStartWeekDay;
    }

    @Override
    public void nextWeek() {
        // From Saturday, +1 gives the next Sunday (start) and +6 the following Saturday (end).
        mCalendar.add(Calendar.DATE, 1);
        mStartWeekDay = mDataFormat.format(mCalendar.getTime());
        mCalendar.add(Calendar.DATE, 6);
        mEndWeekDay = mDataFormatNoYear.format(mCalendar.getTime());
    }
}
