/*
 * Here the shown month changes only through n, scrollToPre and scrollToNext, and it changes at
 * once, whereas the library also pages between months by swipe.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the haibin CalendarView library (not served by any registry), multi-select mode
 * only: a week bar (app:week_bar_view) over a month grid (app:month_view), both the app's own
 * classes. It keeps the month shown, the range, the marked days and the selected days; a tap on a
 * day goes to the intercept and multi-select listeners. Weeks start on Sunday.
 */
public class CalendarView extends LinearLayout {

    private final List<Calendar> mSelected = new ArrayList<>();
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private int mMaxMultiSelectSize = Integer.MAX_VALUE;
    private Calendar mMin;
    private Calendar mMax;
    private int mYear;
    private int mMonth;
    private x mWeekBar;
    private BaseView mMonthView;
    private l_2 mMonthChangeListener;
    private f_2 mInterceptListener;
    private h_2 mMultiSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, cn.beldaren.watch.sdk.R.styleable.CalendarView);
        mWeekBar = (x) create(a.getString(cn.beldaren.watch.sdk.R.styleable.CalendarView_week_bar_view), x.class.getName());
        // This stub needs app:month_view: when it is unset, Class.forName gets null and throws a
        // NullPointerException, unlike the library, which falls back to its own default month
        // view.
        mMonthView = (BaseView) create(a.getString(cn.beldaren.watch.sdk.R.styleable.CalendarView_month_view), null);
        a.recycle();
        mMonthView.mDelegate = this;
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(1);
        Calendar today = today();
        mYear = today.getYear();
        mMonth = today.getMonth();
    }

    private Object create(String className, String fallback) {
        try {
            return Class.forName(className != null ? className : fallback)
                    .getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView cannot create " + className, e);
        }
    }

    private static Calendar today() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        today.setCurrentDay(true);
        return today;
    }

    List<Calendar> getMonthDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return days(c, 42);
    }

    List<Calendar> getWeekDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        if (mSelected.isEmpty()) {
            c.set(mYear, mMonth - 1, 1);
        } else {
            c.setTimeInMillis(mSelected.get(0).getTimeInMillis());
        }
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return days(c, 7);
    }

    private List<Calendar> days(java.util.Calendar c, int count) {
        Calendar today = today();
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Calendar day = Calendar.of(c);
            day.setCurrentDay(day.equals(today));
            day.setCurrentMonth(day.getYear() == mYear && day.getMonth() == mMonth);
            days.add(day);
            c.add(java.util.Calendar.DATE, 1);
        }
        return days;
    }

    boolean isInRange(Calendar calendar) {
        return (mMin == null || calendar.compareTo(mMin) >= 0) && (mMax == null || calendar.compareTo(mMax) <= 0);
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDates.containsKey(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return mSelected.contains(calendar);
    }

    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (mMultiSelectListener != null) mMultiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            return;
        }
        // Tapping a day that is already selected keeps it selected here, whereas the library's
        // multi-select removes it from the selection.
        if (!mSelected.contains(calendar)) {
            if (mSelected.size() >= mMaxMultiSelectSize) {
                if (mMultiSelectListener != null) mMultiSelectListener.onMultiSelectOutOfSize(calendar, mMaxMultiSelectSize);
                return;
            }
            mSelected.add(calendar);
        }
        mWeekBar.onDateSelected(calendar, 1, true);
        if (mMultiSelectListener != null) {
            mMultiSelectListener.onCalendarMultiSelect(calendar, mSelected.size(), mMaxMultiSelectSize);
        }
        mMonthView.invalidate();
    }

    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mMonthView.requestLayout();
        mMonthView.invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay) */
    public void p(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = new Calendar();
        mMin.setYear(minYear);
        mMin.setMonth(minMonth);
        mMin.setDay(minDay);
        mMax = new Calendar();
        mMax.setYear(maxYear);
        mMax.setMonth(maxMonth);
        mMax.setDay(maxDay);
    }

    /** scrollToCurrent */
    public void n() {
        Calendar today = today();
        showMonth(today.getYear(), today.getMonth());
    }

    public void scrollToPre() {
        showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext() {
        showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    /** clearMultiSelect */
    public void f() {
        mSelected.clear();
        mMonthView.invalidate();
    }

    /** putMultiSelect */
    public void k(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            if (!mSelected.contains(calendar)) {
                mSelected.add(calendar);
            }
        }
        mMonthView.invalidate();
    }

    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> selected = new ArrayList<>(mSelected);
        Collections.sort(selected);
        return selected;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        mMonthView.invalidate();
    }

    public void setMaxMultiSelectSize(int maxMultiSelectSize) {
        mMaxMultiSelectSize = maxMultiSelectSize;
    }

    public void setOnMonthChangeListener(l_2 listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(f_2 listener) {
        mInterceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(h_2 listener) {
        mMultiSelectListener = listener;
    }

    /** OnCalendarInterceptListener */
    public interface f_2 {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** OnCalendarMultiSelectListener */
    public interface h_2 {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    /** OnMonthChangeListener */
    public interface l_2 {
        void onMonthChange(int year, int month);
    }
}
