package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

/**
 * Stand-in for the haibin CalendarView library's MultiWeekView: one row, the week (Sunday to
 * Saturday) of the month's first selected day or of the 1st.
 */
public abstract class q_2 extends BaseView {

    public q_2(Context context) {
        super(context);
    }

    /**
     * Only this one week is offered here, whereas the library pages through the weeks in turn.
     */
    @Override
    List<Calendar> getDays() {
        return mDelegate.getWeekDays();
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean pre, boolean next) {
        if (onDrawSelected(canvas, calendar, x, hasScheme, pre, next) && hasScheme) {
            onDrawScheme(canvas, calendar, x, hasScheme);
        }
    }

    @Override
    void drawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        onDrawScheme(canvas, calendar, x, hasScheme);
    }

    @Override
    void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
