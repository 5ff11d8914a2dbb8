/*
 * Draws the week-row version of range selection: filled rectangles join selected days and filled
 * circles cap or mark single days, all centred on the row's vertical middle. Scheme days get a
 * stroked circle of the same radius. Day numbers use the selected paint when selected; otherwise
 * the current day's paint takes precedence, then the current-month, range and intercept checks
 * pick the scheme or normal paint. onPreviewHook sets the radius that all the drawing methods use.
 */
package cn.beldaren.watch.sdk.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.q_2;

public class CustomMultiWeekView extends q_2 {

    private int mRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    /**
     * 绘制标记的日期
     *
     * @param canvas    canvas
     * @param calendar  日历日历calendar
     * @param x         日历Card x起点坐标
     * @param hasScheme 是否是标记的日期
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //画Scheme标记圆圈
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    /**
     * Fills whatever the paint's style is, because only mSchemePaint is switched to stroke here.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isNext) {
        int cx = x + mItemWidth / 2;
        // No y offset: coordinates are relative to the single week row, so cy is half the item
        // height.
        int cy = mItemHeight / 2;
        //绘制选中的圆形背景
        if (isSelected) {
            // Shapes for each case. Both flags true: full-width rectangle. isSelected only: a left
            // half-rectangle plus a circle, closing the band. isNext only: a right half-rectangle
            // plus a circle, opening the band. Neither: just the circle.
            if (isNext) {
                //两个选中的日期，绘制一个长方形背影
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                //绘制左边的长方形
                canvas.drawRect(x, cy - mRadius, (float) (cx), cy + mRadius, mSelectedPaint);
                //绘制结束日期的圆形
                canvas.drawCircle((float) (cx), cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isNext) {
                //绘制右边的长方形
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            //绘制单独选中的圆形日期背影
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        // Always returns false.
        return false;
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是选中的日期
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Uses mTextBaseLine with no offset, matching the row-relative cy above.
        float baseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // For scheme days the current-day paint wins over the month, range and intercept
            // checks.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ?
                                    mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ?
                                    mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 初始化绘制参数
     */
    @Override
    protected void onPreviewHook() {
        // For a 60×90 cell: 60 / 5 = 12, then 12 * 2 = 24. Only the scheme paint becomes a stroke;
        // the selected paint keeps its style.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
