/*
 * A year wheel lists every year from mYearStart to mYearEnd. Changing either bound rebuilds the
 * list in updateYears and reselects mSelectedYear, and a year's row is its offset from the start.
 * Calls to this class's setData throw.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年份选择器 over yearStart..yearEnd inclusive (default 1900 to this year).
 */
public class WheelYearPicker extends WheelPicker implements IWheelYearPicker {

    private int mYearStart = 1900;
    private int mYearEnd = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Fields are initialised in order, so this takes this year from mYearEnd; they are set only
     * after the base constructor, which is why updateYears runs in this constructor.
     */
    private int mSelectedYear = mYearEnd;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int i = mYearStart; i <= mYearEnd; i++) {
            years.add(i);
        }
        super.setData(years);
        // The base clamps the offset: with 1900..2000, a selected year of 1850 shows 1900 while
        // mSelectedYear stays 1850.
        setSelectedItemPosition(mSelectedYear - mYearStart);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    @Override
    public int getSelectedYear() {
        return mSelectedYear;
    }

    @Override
    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    @Override
    public int getYearStart() {
        return mYearStart;
    }

    @Override
    public int getYearEnd() {
        return mYearEnd;
    }

    @Override
    public void setYearFrame(int yearStart, int yearEnd) {
        mYearStart = yearStart;
        mYearEnd = yearEnd;
        updateYears();
    }

    @Override
    public void setYearStart(int yearStart) {
        mYearStart = yearStart;
        updateYears();
    }

    @Override
    public void setYearEnd(int yearEnd) {
        mYearEnd = yearEnd;
        updateYears();
    }

    @Override
    public void setSelectedYear(int selected) {
        mSelectedYear = selected;
        // Under the default start, 1900 is row 0 and 1990 is row 90.
        setSelectedItemPosition(selected - mYearStart);
    }
}
