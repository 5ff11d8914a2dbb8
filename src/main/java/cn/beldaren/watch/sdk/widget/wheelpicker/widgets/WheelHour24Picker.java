/*
 * An hour wheel: fills the base wheel once with the integers 0 to 23, then reads and selects hours
 * by value.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时制选择器: hours 0 to 23, so an hour is its own position.
 */
public class WheelHour24Picker extends WheelPicker implements IWheelHourPicker {

    public WheelHour24Picker(Context context) {
        this(context, null);
    }

    public WheelHour24Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        super.setData(hours);
    }

    @Override
    public int getCurrentHour() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    @Override
    public void setSelectedHour(int hour) {
        // indexOf boxes the hour and compares by value; an hour outside 0..23 gives -1, which the
        // base clamps to row 0.
        setSelectedItemPosition(getData().indexOf(hour));
    }
}
