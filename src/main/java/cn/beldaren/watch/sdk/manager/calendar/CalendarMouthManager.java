/*
 * Singleton month cursor shared by every caller, starting at today. nextMouth and backMouth shift
 * it by one month and return "yyyy年MM月"; the two day-list methods enumerate every day of the
 * cursor's month, one for display ("yyyy/MM/dd") and one for database keys ("yyyy-MM-dd"). The
 * list methods move the cursor to the first of its month and leave it there.
 */
package cn.beldaren.watch.sdk.manager.calendar;

import cn.beldaren.watch.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarMouthManager implements ICalendarMouthManager {

    private static CalendarMouthManager mCalendarMouthManager = null;

    private SimpleDateFormat mDataFormat;

    private SimpleDateFormat mDataFormatForUiList;

    private SimpleDateFormat mDataFormatForDbList;

    private Date mDate;

    private Calendar mCalendar;

    private CalendarMouthManager() {
        mDataFormat = new SimpleDateFormat("yyyy年MM月");
        mDataFormatForUiList = new SimpleDateFormat("yyyy/MM/dd");
        mDataFormatForDbList = new SimpleDateFormat("yyyy-MM-dd");
        mDate = new Date();
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
    }

    public static CalendarMouthManager getInstance() {
        if (mCalendarMouthManager == null)
            synchronized (CalendarMouthManager.class) {
                if (mCalendarMouthManager == null) {
                    mCalendarMouthManager = new CalendarMouthManager();
                }
            }
        return mCalendarMouthManager;
    }

    @Override
    public String backMouth() {
        // Calendar.add clamps the day when the target month is shorter, e.g. moving back from
        // 2019-03-31 lands on 2019-02-28.
        mCalendar.add(Calendar.MONTH, -1);
        return mDataFormat.format(mCalendar.getTime());
    }

    @Override
    public String getCurrentMouth() {
        return mDataFormat.format(mCalendar.getTime());
    }

    @Override
    public ArrayList<String> getDaysInCurrentMouth() {
        ArrayList<String> array = new ArrayList<>();
        // Month of the cursor before the walk; the loop stops as soon as the month differs from
        // it.
        int currentMouthTemp = mCalendar.get(Calendar.MONTH) + 1;
        LogUtil.d("current mouth:" + currentMouthTemp);
        int currentDay = mCalendar.get(Calendar.DATE);

        LogUtil.d("current day in mouth:" + currentDay);
        // Steps back to day 1: at 2019-02-15, currentDay is 15 and adding -14 gives 2019-02-01.
        mCalendar.add(Calendar.DATE, 1 - currentDay);

        LogUtil.d("first day in mouth:" + mDataFormatForUiList.format(mCalendar.getTime()));
        // 逐日添加，直到进入下个月的第一天
        while (true) {
            array.add(mDataFormatForUiList.format(mCalendar.getTime()));
            mCalendar.add(Calendar.DATE, 1);
            // Adds first, then tests, so day 1 is always included; for February 2019 the list gets
            // 28 entries and the cursor ends on 2019-03-01, and a December walk stops on January 1
            // because 1 differs from 12.
            if (mCalendar.get(Calendar.MONTH) + 1 != currentMouthTemp) {
                break;
            }
        }
        LogUtil.d("days in mouth:" + array.toString());
        LogUtil.d("after add day time:" + mDataFormatForUiList.format(mCalendar.getTime()));
        // Moving back one month returns the cursor to the first of the listed month, not to the
        // day it held before the call.
        mCalendar.add(Calendar.MONTH, -1);
        LogUtil.d("back first day in mouth:" + mDataFormatForUiList.format(mCalendar.getTime()));
        return array;
    }

    @Override
    public ArrayList<String> getDaysInCurrentMouthForDb() {
        ArrayList<String> arrayForDb = new ArrayList<>();
        // Same walk as getDaysInCurrentMouth, differing only in the output format.
        int currentMouthTemp = mCalendar.get(Calendar.MONTH) + 1;
        LogUtil.d("current mouth:" + currentMouthTemp);
        int currentDay = mCalendar.get(Calendar.DATE);

        LogUtil.d("current day in mouth:" + currentDay);
        mCalendar.add(Calendar.DATE, 1 - currentDay);

        LogUtil.d("first day in mouth:" + mDataFormatForDbList.format(mCalendar.getTime()));
        // 逐日添加，直到进入下个月的第一天
        while ( true ) {
            arrayForDb.add(mDataFormatForDbList.format(mCalendar.getTime()));
            mCalendar.add(Calendar.DATE, 1);
            if (mCalendar.get(Calendar.MONTH) + 1 != currentMouthTemp) {
                break;
            }
        }
        LogUtil.d("days in mouth:"+arrayForDb.toString());
        LogUtil.d("after add day time:" + mDataFormatForDbList.format(mCalendar.getTime()));
        mCalendar.add(Calendar.MONTH, -1);
        LogUtil.d("back first day in mouth:" + mDataFormatForDbList.format(mCalendar.getTime()));
        return arrayForDb;
    }

    @Override
    public String nextMouth() {
        mCalendar.add(Calendar.MONTH, 1);
        return mDataFormat.format(mCalendar.getTime());
    }
}
