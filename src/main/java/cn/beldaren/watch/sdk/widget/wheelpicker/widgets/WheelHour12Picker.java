/*
 * Presents a wheel of the hours 1 through 12 and lets callers select by hour value. The
 * constructor fills the list once. setSelectedHour maps an hour to its list index and moves the
 * wheel there, while getCurrentHour reads the value back from the current position.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 12小时制选择器
 */

public class WheelHour12Picker extends WheelPicker implements IWheelHourPicker{

    private int mHourStart = 1;
    private int mHourEnd = 12;
    private int mSelectedHourPosition;

    public WheelHour12Picker(Context context) {
        this(context, null);
    }

    public WheelHour12Picker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<Integer> hours = new ArrayList<>();
        for (int i = mHourStart; i <= mHourEnd; i++) {
            hours.add(i);
        }
        super.setData(hours);

        // Position 1 holds hour 2, since the list starts at 1.
        mSelectedHourPosition = 1;
        updateSelectedHour();
    }

    private void updateSelectedHour() {
        setSelectedItemPosition(mSelectedHourPosition);
    }

    @Override
    public int getCurrentHour() {
        // Converts the item under the current position to an int through its string form.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public void setSelectedHour(int day) {
        // An hour that is not in the list gives -1 from indexOf, and that value is passed on as
        // the position unchanged.
        this.mSelectedHourPosition = getData().indexOf(day);
        // Because the list starts at 1, the position plus one equals the hour; for example, index
        // 6 logs 7.
        LogUtil.d("hour move to:" + (mSelectedHourPosition + 1));
        updateSelectedHour();
    }
}
