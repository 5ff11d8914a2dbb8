/*
 * Keeps a list, a position and a drag offset. While a finger moves, onTouchEvent changes the
 * offset; on release it turns the drag into whole rows, passes the result to
 * setSelectedItemPosition and then notifies the listener. onDraw paints the rows around the
 * position, shifted by the offset. Subclasses fill the data through super.setData and read values
 * at getCurrentItemPosition.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected one is drawn in the middle, its neighbours above and
 * below. Dragging moves the wheel by whole items; releasing selects the item in the middle and
 * tells the OnItemSelectedListener. The constructor sets no data itself, so subclasses that
 * override setData to refuse outside data still work.
 */
public class WheelPicker extends View implements IDebug {

    /**
     * Rows shown at rest; onMeasure asks for this many row heights.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    private List mData = new ArrayList();
    /**
     * setData and setSelectedItemPosition set both positions together, so in this class they
     * always hold the same value.
     */
    private int mSelectedItemPosition;
    private int mCurrentItemPosition;
    private float mDownY;
    /**
     * Vertical drag distance in pixels since ACTION_DOWN; reset to 0 on release.
     */
    private float mScrollOffsetY;
    private boolean mDebug;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        // A shorter list pulls the selection to its last row, and an empty list pulls it to 0; a
        // position still in range is kept.
        if (mSelectedItemPosition >= mData.size()) {
            mSelectedItemPosition = Math.max(0, mData.size() - 1);
        }
        mCurrentItemPosition = mSelectedItemPosition;
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        // Clamps into 0..size-1, so -1 from a failed indexOf selects row 0; on an empty list the
        // max step gives 0.
        position = Math.min(position, mData.size() - 1);
        position = Math.max(position, 0);
        mSelectedItemPosition = position;
        mCurrentItemPosition = position;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setTypeface(Typeface tf) {
        mPaint.setTypeface(tf);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setDebug(boolean state) {
        mDebug = state;
    }

    private float getItemHeight() {
        // Each row is twice the text size: with the 18dp text set in the constructor that is 36dp,
        // so the wheel wants 180dp of height and 72dp of width.
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * VISIBLE_ITEM_COUNT);
        setMeasuredDimension(resolveSize((int) (mPaint.getTextSize() * 4), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // half is 3, so rows current-3..current+3 are drawn; the outer pair only come into view
        // while a drag shifts them.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mCurrentItemPosition + i;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + mScrollOffsetY;
            // Only the centre row at rest is black; during a drag every row is grey.
            mPaint.setColor(i == 0 && mScrollOffsetY == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting the mean of ascent and descent puts the text's vertical middle on y.
            canvas.drawText(String.valueOf(mData.get(position)), getWidth() / 2f,
                    y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent such as a scroll view from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffsetY = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to whole rows: with 72px rows, a 100px downward drag gives 1 and
                // selects the previous item, while an upward drag moves to later items. CANCEL is
                // handled like a release.
                int moved = Math.round((event.getY() - mDownY) / getItemHeight());
                mScrollOffsetY = 0;
                setSelectedItemPosition(mCurrentItemPosition - moved);
                if (mDebug) {
                    cn.beldaren.watch.sdk.utils.LogUtil.d("wheel selected:" + mCurrentItemPosition);
                }
                // Runs on every release, even when the drag was shorter than half a row.
                if (mOnItemSelectedListener != null && !mData.isEmpty()) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mCurrentItemPosition),
                            mCurrentItemPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
