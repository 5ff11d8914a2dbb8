/*
 * A two-row wheel of the morning and afternoon labels, read and selected by their text.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.Arrays;

/**
 * 上午/下午 选择器
 */
public class WheelTimeSlotPicker extends WheelPicker implements IWheelTimeSlotPicker {

    public WheelTimeSlotPicker(Context context) {
        this(context, null);
    }

    public WheelTimeSlotPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setData(Arrays.asList("上午", "下午"));
    }

    @Override
    public String getCurrentTimeSlot() {
        return String.valueOf(getData().get(getCurrentItemPosition()));
    }

    @Override
    public void setSelectedTimeSlot(String selected) {
        // Text that matches neither label gives -1, which the base clamps to the first label.
        setSelectedItemPosition(getData().indexOf(selected));
    }
}
