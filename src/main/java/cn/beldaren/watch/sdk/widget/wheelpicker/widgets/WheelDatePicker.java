/*
 * Three wheels for year, month and day sit side by side at equal width, and this layout listens to
 * all three. When the year or month wheel is released, the day wheel is rebuilt for that month
 * before the combined date is reported, so a day past the month's end is pulled back first.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择器: year, month and day wheels side by side. A scroll of any wheel keeps the day
 * wheel to the picked month and reports the whole date.
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private WheelYearPicker mPickerYear;
    private WheelMonthPicker mPickerMonth;
    private WheelDayPicker mPickerDay;
    private OnDateSelectedListener mListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPickerYear = new WheelYearPicker(context);
        mPickerMonth = new WheelMonthPicker(context);
        mPickerDay = new WheelDayPicker(context);
        addView(mPickerYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mPickerMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mPickerDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPickerYear.setOnItemSelectedListener(this);
        mPickerMonth.setOnItemSelectedListener(this);
        mPickerDay.setOnItemSelectedListener(this);
        // Starts at today's month and day; the year wheel's own default is already this year.
        Calendar today = Calendar.getInstance();
        setMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void setYear(int year) {
        mPickerYear.setSelectedYear(year);
        // The day wheel needs the year as well, since February's length depends on it.
        mPickerDay.setYear(year);
    }

    public void setMonth(int month) {
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setMonth(month);
    }

    public void setSelectedDay(int day) {
        mPickerDay.setSelectedDay(day);
    }

    private Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the date falls at midnight; the month wheel counts
        // from 1 while Calendar months count from 0.
        calendar.clear();
        calendar.set(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth() - 1, mPickerDay.getCurrentDay());
        return calendar.getTime();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // A release on the day wheel cannot change the month's length, so only year and month
        // releases rebuild the days.
        if (picker != mPickerDay) {
            mPickerDay.setYearAndMonth(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth());
        }
        if (mListener != null) {
            mListener.onDateSelected(this, getCurrentDate());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
