/*
 * Inflates a layout holding a WheelSportPicker and two labels into this LinearLayout, then passes
 * value reads, selections and item lists straight to that wheel; the labels only show the text
 * given to setLeftRightText. Only the two-argument constructor inflates the layout, so an instance
 * built with the one-argument constructor has no wheel or labels for the other methods to use.
 */
package cn.beldaren.watch.sdk.sport.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.util.List;

public class WheelSportLayoutPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener, IWheelSportPicker {

    private WheelSportPicker mWheel;


    private TextView mTvLeft;
    private TextView mTvRight;

    private int mDay = 1;

    public WheelSportLayoutPicker(Context context) {
        super(context);

    }

    public WheelSportLayoutPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_sport_day_layout_picker, this);
        mWheel = findViewById(R.id.wheel);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);

        mWheel.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

    }


    @Override
    public int getCurrentValue() {

        return mWheel.getCurrentValue();
    }


    @Override
    public void setSelectedValue(int date) {

        this.mWheel.setSelectedValue(date);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
    }

    /**
     * WheelSportPicker.setData ignores a null or empty list, so in that case the wheel keeps its
     * previous items.
     */
    public void setData(List<Integer> daysInCurrentMouthForDb) {
        mWheel.setData(daysInCurrentMouthForDb);
    }

    public void setLeftRightText(String left, String right) {
        mTvLeft.setText(left);
        mTvRight.setText(right);
    }
}
