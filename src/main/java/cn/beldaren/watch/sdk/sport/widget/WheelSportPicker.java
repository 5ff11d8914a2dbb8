/*
 * A wheel of integers that starts out holding 1 to 10 and is driven by value: setSelectedValue
 * turns a value into a position with indexOf, and getCurrentValue turns the current position back
 * into an int.
 */
package cn.beldaren.watch.sdk.sport.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelSportPicker extends WheelPicker implements IWheelSportPicker {

    public static final int MAX_DAY = 10;

    private int mSelectedDay;

    public WheelSportPicker(Context context) {
        this(context, null);
    }

    public WheelSportPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> data = new ArrayList<>();
        for (int i = 1; i <= MAX_DAY; i++) {
            data.add(i);
        }
        super.setData(data);

        // MAX_DAY / 2 is a position, not a value: in the default list 1..10, position 5 holds 6,
        // so 6 is shown first.
        mSelectedDay = MAX_DAY / 2;

        updateSelectedDay();

    }


    private void updateSelectedDay() {
        setSelectedItemPosition(mSelectedDay);
    }


    @Override
    public int getCurrentValue() {
        // Parses the item's string form, so each item must print as an integer; position 5 of the
        // default list gives "6" and then 6.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public void setData(List data) {

        // A null or empty list is ignored and the current items stay in place.
        if (data != null && !data.isEmpty()) {
            super.setData(data);
        }

    }

    @Override
    public void setSelectedValue(int value) {
        // The value is looked up in the data; a value the wheel does not hold selects the first item.
        mSelectedDay = getData().indexOf(value);

        updateSelectedDay();
    }


}
