/*
 * Derives the day list from its own year and month fields. Each change of those goes through
 * setYearAndMonth to updateDays, which asks AgendaUtil for the month's length, replaces the data
 * through the parent's setData and reselects the prior day. Calls to this class's setData throw.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器: the days 1..n of its year and month; a change of either rebuilds the days and keeps
 * the picked day where the new month has it.
 */
public class WheelDayPicker extends WheelPicker implements IWheelDayPicker {

    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int mSelectedDay = 1;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateDays();
    }

    private void updateDays() {
        // Before the first fill the list is empty, so mSelectedDay (1) is used; after that the day
        // now shown is carried over.
        int current = getData().isEmpty() ? mSelectedDay : getCurrentDay();
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= AgendaUtil.getDaysByYearMonth(mYear, mMonth); i++) {
            days.add(i);
        }
        super.setData(days);
        // The parent clamps the position, so day 31 in a 29-day February becomes 29.
        setSelectedItemPosition(current - 1);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    @Override
    public int getYear() {
        return mYear;
    }

    @Override
    public int getMonth() {
        return mMonth;
    }

    @Override
    public int getSelectedDay() {
        return mSelectedDay;
    }

    @Override
    public int getCurrentDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    @Override
    public void setYearAndMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        updateDays();
    }

    @Override
    public void setYear(int year) {
        setYearAndMonth(year, mMonth);
    }

    @Override
    public void setMonth(int month) {
        setYearAndMonth(mYear, month);
    }

    @Override
    public void setSelectedDay(int selected) {
        // getSelectedDay returns the last value set here, while getCurrentDay reads the row now
        // shown.
        mSelectedDay = selected;
        setSelectedItemPosition(selected - 1);
    }
}
