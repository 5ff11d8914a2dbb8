/*
 * Composite 24-hour clock picker whose hour and minute wheels are mirrored in its own fields.
 * Scroll events reach onItemSelected, which updates the matching field and passes an unpadded
 * "h:m" string to the listener. The setters write the field before moving the wheel, and the value
 * getters read only the fields. Only the two-argument constructor inflates the wheels.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

public class WheelClock24Picker extends LinearLayout implements WheelPicker.OnItemSelectedListener,IWheelClock24Picker,IWheelHourPicker,IWheelMinutePicker{

    private WheelHour24Picker mPickerHour;
    private WheelMinutePicker mPickerMinute;
    /**
     * Starts at hour 1 even on a 24-hour wheel, so an untouched picker reports "01:00".
     */
    private int mHour = 1;
    private int mMinute = 0;
    private OnClockTimeSelectedListener mClockListener;

    /**
     * No layout is inflated here, so both wheel fields stay null.
     */
    public WheelClock24Picker(Context context) {
        super(context);
    }

    public WheelClock24Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_clock_24_picker, this);
        mPickerHour = findViewById(R.id.wheel_clock_picker_hour);
        mPickerMinute = findViewById(R.id.wheel_clock_picker_minute);

        mPickerHour.setOnItemSelectedListener(this);
        mPickerMinute.setOnItemSelectedListener(this);
        // The wheels start where the fields say, so an untouched picker shows what it returns.
        mPickerHour.setSelectedHour(mHour);
    }

    /**
     * Splits at the colon and parses each part, so "23:07" gives hour 23 and minute 7. A string
     * without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private void setSelectTime(ClockListEntity clockListEntity){
        String[] timeSplit = clockListEntity.getTime().split(":");
        LogUtil.d("spilt time hour:"+timeSplit[0]+"--minute:"+timeSplit[1]);
        setSelectedHour(Integer.parseInt(timeSplit[0]));
        setSelectedMinute(Integer.parseInt(timeSplit[1]));
    }

    /**
     * @return current selected hour
     */
    @Override
    public int getCurrentHour() {
        return mHour;
    }

    /**
     * @return current selected minute
     */
    @Override
    public int getCurrentMinute() {
        return mMinute;
    }

    @Override
    public String getCurrentTime() {
        // Pads each field to two digits, so hour 9 and minute 5 give "09:05", unlike the unpadded
        // string sent to the listener.
        String strTime = (mHour<10?("0"+mHour):String.valueOf(mHour)) + (mMinute<10?":0":":")+mMinute;
        LogUtil.d("getCurrentTime:" + strTime);
        return strTime;
    }

    @Override
    public WheelHour24Picker getWheelHourPicker() {
        return mPickerHour;
    }

    @Override
    public WheelMinutePicker getWheelMinutePicker() {
        return mPickerMinute;
    }

    /**
     * notifies the clock listener with the current hour and minute
     *
     * @param picker   the picker who triggered the event
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores the scrolled value, then builds the time unpadded. For example, 9 and 5 give "9:5".
        if (picker == mPickerHour) mHour = (Integer) data;
        // Only the wheel matched by reference updates its field. The data is cast to Integer, so a
        // wheel delivering another type throws ClassCastException.
        if (picker == mPickerMinute) mMinute = (Integer) data;
        String strTime = mHour + ":" + mMinute;
        // The listener receives this picker, not the wheel that moved, and the call is skipped
        // while no listener is set.
        if(mClockListener != null){
            mClockListener.onClockSelected(this,strTime);
        }
    }

    /**
     * set current clock time
     */
    @Override
    public void setCurrentClockTime(ClockListEntity clockListEntity) {
        // A null entity is ignored, and the hour and minute stay as they were.
        if(clockListEntity == null) return;
        setSelectTime(clockListEntity);
    }

    /**
     * set the listener
     */
    @Override
    public void setOnClockTimeListener(OnClockTimeSelectedListener listener) {
        mClockListener = listener;
    }

    /**
     * set select hour
     */
    @Override
    public void setSelectedHour(int selectedHour) {
        LogUtil.d("setSelectedHour:"+selectedHour);
        // The field is written before the wheel moves, so getCurrentHour reflects the value
        // without waiting for a callback from the wheel.
        mHour = selectedHour;
        mPickerHour.setSelectedHour(selectedHour);
    }

    /**
     * set select minute
     */
    @Override
    public void setSelectedMinute(int selectedMinute) {
        LogUtil.d("setSelectedMinute:"+selectedMinute);
        mMinute = selectedMinute;
        mPickerMinute.setSelectedMinute(selectedMinute);
    }

    public interface OnClockTimeSelectedListener{
        void onClockSelected(WheelClock24Picker picker, String selectedClock);
    }
}
