package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the haibin CalendarView library's day grid: lays out rows of 7 days from the
 * CalendarView's state, asks the subclass to draw each day (selected, marked, text) and turns a
 * tap into a day click on the CalendarView.
 */
public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /**
     * Paint colours and the 14dp text size are fixed in this stub, whereas the library sets them
     * from the CalendarView's XML attributes.
     */
    protected Paint mSelectedPaint = paint(0xff00beae);
    protected Paint mSchemePaint = paint(0xffff9800);
    protected Paint mSelectTextPaint = paint(Color.WHITE);
    protected Paint mSchemeTextPaint = paint(0xffff9800);
    protected Paint mCurMonthTextPaint = paint(Color.WHITE);
    protected Paint mOtherMonthTextPaint = paint(Color.GRAY);
    protected Paint mCurDayTextPaint = paint(0xff00beae);

    CalendarView mDelegate;

    public BaseView(Context context) {
        super(context);
    }

    private Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        return paint;
    }

    /** The days to draw, 7 a row. */
    abstract List<Calendar> getDays();

    protected boolean isInRange(Calendar calendar) {
        return mDelegate.isInRange(calendar);
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate.isIntercepted(calendar);
    }

    protected void onPreviewHook() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (getDays().size() + 6) / 7;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows are a fixed 48dp high here, whereas the library takes the row height from its
        // calendar_height attribute.
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, rows * rowHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / Math.max(1, (getDays().size() + 6) / 7);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = getDays();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = mDelegate.hasScheme(calendar);
            boolean isSelected = mDelegate.isSelected(calendar);
            if (isSelected) {
                boolean pre = i % 7 > 0 && mDelegate.isSelected(days.get(i - 1));
                boolean next = i % 7 < 6 && i + 1 < days.size() && mDelegate.isSelected(days.get(i + 1));
                drawSelected(canvas, calendar, x, y, hasScheme, pre, next);
            } else if (hasScheme) {
                drawScheme(canvas, calendar, x, y, hasScheme);
            }
            drawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    abstract void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * Here only a finished tap selects a day, and every touch is consumed, whereas the library
     * also reports long presses to a long-click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < getDays().size()) {
                mDelegate.onDayClick(getDays().get(index));
            }
        }
        return true;
    }
}
