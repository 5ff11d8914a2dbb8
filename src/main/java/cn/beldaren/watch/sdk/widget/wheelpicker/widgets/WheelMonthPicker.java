/*
 * A month wheel: holds the fixed list 1 to 12, refuses new data through setData, and finds a
 * month's row by subtracting one.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份选择器: months 1 to 12, at positions 0 to 11.
 */
public class WheelMonthPicker extends WheelPicker implements IWheelMonthPicker {

    /**
     * Last month passed to setSelectedMonth; until one is set, the wheel starts at row 0, which is
     * January.
     */
    private int mSelectedMonth = 1;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        super.setData(months);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public int getSelectedMonth() {
        return mSelectedMonth;
    }

    @Override
    public int getCurrentMonth() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    @Override
    public void setSelectedMonth(int selected) {
        mSelectedMonth = selected;
        // Month 1 is row 0; 13 would be clamped to row 11.
        setSelectedItemPosition(selected - 1);
    }
}
