/*
 * Draws month cells for a calendar view with range selection. Selection marks are outline strokes:
 * rounded ends and horizontal lines that join a day to the next one, so a run of selected days
 * looks like one rounded band. Day text is drawn with a paint chosen by the selection flag, scheme
 * flag, current-month check, range check and intercept check, and the current day reads 今天 instead
 * of its number. The scheme hook draws nothing. onPreviewHook sets mRadius and the stroke styles
 * that the drawing methods rely on.
 */
package cn.beldaren.watch.sdk.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.p_2;

public class CustomMultiMonthView extends p_2 {

    /**
     * Half-height of the band and radius of its rounded ends; set in onPreviewHook.
     */
    private int mRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
    }

    /**
     * 绘制选中的日期范围
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 选中的日期
     * @param isNext     下一个是否选择
     * @return 始终返回false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isNext) {
        // Cell centre; the band is vertically centred on cy, with mRadius above and below.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        RectF rectF = new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        // The four cases give the band's pieces. Both flags true: full-width top and bottom lines
        // (a middle cell). isSelected only: lines from the left edge to the centre plus the right
        // half-arc (a closing end). isNext only: lines from the centre to the right edge plus the
        // left half-arc (an opening end). Neither: both half-arcs, making a full circle.
        if (isSelected) {
            if (isNext) {
                canvas.drawLine(x, cy - mRadius, x + mItemWidth, cy - mRadius, mSelectedPaint);
                canvas.drawLine(x, cy + mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawLine(x, cy - mRadius, cx, cy - mRadius, mSelectedPaint);
                canvas.drawLine(x, cy + mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawArc(rectF, -90, 180, false, mSelectedPaint);
            }
        } else {
            if (isNext) {
                canvas.drawLine(cx, cy - mRadius, x + mItemWidth, cy - mRadius, mSelectedPaint);
                canvas.drawLine(cx, cy + mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawArc(rectF, -90, 180, false, mSelectedPaint);
            }
            canvas.drawArc(rectF, 90, 180, false, mSelectedPaint);
        }
        // Always returns false, whatever was drawn.
        return false;
    }

    /**
     * 绘制标记的事件日期
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;

        float mCurMonthTextBaseLine = mTextBaseLine + y;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // The current day shows 今天 instead of its day number, selected or not.
        String dayText = calendar.isCurrentDay() ? "今天" : String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawText(dayText,
                    cx,
                    mCurMonthTextBaseLine,
                    mSelectTextPaint);
        } else {
            int cur = cx;
            boolean isCurrentMonth = calendar.isCurrentMonth();
            // Days outside the current month, outside the range or intercepted fall back to
            // mOtherMonthTextPaint, whether or not they carry a scheme.
            Paint textPaint = hasScheme ? (isCurrentMonth && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint) :
                    (isCurrentMonth && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(dayText,
                    cur,
                    mCurMonthTextBaseLine,
                    textPaint);
        }
    }

    /**
     * 初始化焦点半径
     */
    @Override
    protected void onPreviewHook() {
        // Integer division runs first; for a 100×80 cell, 80 / 5 = 16, then 16 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(6);

        // 选中的线条加粗
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(6);

    }
}
