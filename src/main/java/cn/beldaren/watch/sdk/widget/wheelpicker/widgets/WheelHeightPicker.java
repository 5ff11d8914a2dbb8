/*
 * Presents a wheel of consecutive whole heights running from a start value to an end value. The
 * range setters rebuild the list through updateHeights. The selection is kept as a height value,
 * and updateSelectedHeight turns it into a wheel position by subtracting the start.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高
 */

public class WheelHeightPicker extends WheelPicker implements IWheelHeightPicker {

    private int mHeightStart = 145;
    private int mHeightEnd = 230;
    private int mSelectedHeight;

    public WheelHeightPicker(Context context) {
        this(context, null);
    }

    public WheelHeightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults of 145 to 230 give 86 items, so selecting 175 maps to position 175 - 145 =
        // 30.
        updateHeights();
        mSelectedHeight = 175;
        updateSelectedHeight();
    }

    private void updateHeights() {
        List<Integer> heightList = new ArrayList<>();
        for (int i = mHeightStart; i <= mHeightEnd; i++) {
            heightList.add(i);
        }
        // Calls the superclass directly because this class's own setData override throws.
        super.setData(heightList);
    }

    private void updateSelectedHeight() {
        setSelectedItemPosition(mSelectedHeight - mHeightStart);
    }

    @Override
    public int getCurrentHeight() {
        // Takes the item under the wheel's current position and converts it to an int through its
        // string form.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public int getHeightEnd() {
        return mHeightEnd;
    }

    @Override
    public int getHeightStart() {
        return mHeightStart;
    }

    @Override
    public int getSelectedHeight() {
        return mSelectedHeight;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    @Override
    public void setHeightEnd(int endHeight) {
        this.mHeightEnd = endHeight;
        // Only rebuilds the list; the selected position is not recomputed.
        updateHeights();
    }

    @Override
    public void setHeightFrame(int startHeight, int endHeight) {
        this.mHeightStart = startHeight;
        this.mHeightEnd = endHeight;
        // Captures the height shown now, before the list changes, so that it is reselected at its
        // new position.
        mSelectedHeight = getCurrentHeight();
        updateHeights();
        updateSelectedHeight();
    }

    @Override
    public void setHeightStart(int startHeight) {
        this.mHeightStart = startHeight;
        // If the start moves from 145 to 150 while 175 is shown, the reselected position becomes
        // 175 - 150 = 25.
        this.mSelectedHeight = getCurrentHeight();
        updateHeights();
        updateSelectedHeight();
    }

    @Override
    public void setSelectedHeight(int selectedYear) {
        this.mSelectedHeight = selectedYear;
        updateSelectedHeight();
    }
}
