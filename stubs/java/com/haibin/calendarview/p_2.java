package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

/**
 * Stand-in for the haibin CalendarView library's MultiMonthView: the month shown, 6 rows of 7
 * days from the Sunday on or before the 1st.
 */
public abstract class p_2 extends BaseView {

    public p_2(Context context) {
        super(context);
    }

    /**
     * Days from the months before and after are always included here, whereas the library can hide
     * them through its month_view_show_mode setting.
     */
    @Override
    List<Calendar> getDays() {
        return mDelegate.getMonthDays();
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean pre, boolean next) {
        if (onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next) && hasScheme) {
            onDrawScheme(canvas, calendar, x, y, hasScheme);
        }
    }

    @Override
    void drawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        onDrawScheme(canvas, calendar, x, y, hasScheme);
    }

    @Override
    void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
