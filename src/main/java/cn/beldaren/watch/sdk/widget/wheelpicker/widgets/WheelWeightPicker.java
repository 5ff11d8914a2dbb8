/*
 * A scrolling wheel of whole-number weights from a start value to an end value, both included,
 * defaulting to 35 through 120 with 75 selected. A weight maps to its item position as weight
 * minus start, so the item list and the selection must be rebuilt together whenever the start
 * changes. The public setData is blocked, so the list can only come from the range setters.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple WheelPicker which supports for only weight.
 */
public class WheelWeightPicker extends WheelPicker implements IWheelWeightPicker {
    private int mWeightStart = 35;
    private int mWeightEnd = 120;

    private int mSelectedWeight;

    public WheelWeightPicker(Context context) {
        this(context, null);
    }

    public WheelWeightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateWeights();
        mSelectedWeight = 75;
        updateSelectedWeight();
    }

    private void updateSelectedWeight() {
        // Position is the offset from the range start, e.g. weight 75 with start 35 gives position
        // 40.
        int index = mSelectedWeight - mWeightStart;
        setSelectedItemPosition(index);
    }

    private void updateWeights() {
        List<Integer> data = new ArrayList<>();
        // Both bounds are included, so 35 to 120 yields 86 items; an end below the start gives an
        // empty list.
        for (int i = mWeightStart; i <= mWeightEnd; i++) {
            data.add(i);
        }
        super.setData(data);
    }

    @Override
    public int getCurrentWeight() {
        // Takes the item under the wheel's current position and turns it back into an int through
        // its string form.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public int getSelectedWeight() {
        return mSelectedWeight;
    }

    @Override
    public int getWeightEnd() {
        return mWeightEnd;
    }

    @Override
    public int getWeightStart() {
        return mWeightStart;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    @Override
    public void setSelectedWeight(int selectedWeight) {
        mSelectedWeight = selectedWeight;
        updateSelectedWeight();
    }

    @Override
    public void setWeightEnd(int weightEnd) {
        mWeightEnd = weightEnd;
        updateWeights();
    }

    @Override
    public void setWeightFrame(int weightStart, int weightEnd) {
        mWeightStart = weightStart;
        mWeightEnd = weightEnd;

        // The current weight is read before the list is rebuilt so the same weight can be
        // reselected at its new offset, e.g. 75 with a new start of 50 lands on position 25.
        mSelectedWeight = getCurrentWeight();

        updateWeights();
        updateSelectedWeight();
    }

    @Override
    public void setWeightStart(int weightStart) {
        mWeightStart = weightStart;

        mSelectedWeight = getCurrentWeight();

        updateWeights();
        updateSelectedWeight();
    }
}
