/*
 * A minute wheel: fills the base wheel once with 0 to 59, then reads and selects minutes by value.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 分钟选择器: minutes 0 to 59, so a minute is its own position.
 */
public class WheelMinutePicker extends WheelPicker implements IWheelMinutePicker {

    public WheelMinutePicker(Context context) {
        this(context, null);
    }

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }
        super.setData(minutes);
    }

    @Override
    public int getCurrentMinute() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    @Override
    public void setSelectedMinute(int minute) {
        // The minute is boxed for the value lookup; a minute outside 0..59 gives -1, which the
        // base clamps to row 0, that is minute 0.
        setSelectedItemPosition(getData().indexOf(minute));
    }
}
