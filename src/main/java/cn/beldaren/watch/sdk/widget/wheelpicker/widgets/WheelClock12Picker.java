/*
 * Composite 12-hour clock picker whose AM/PM, hour and minute wheels are mirrored in its own
 * fields. Scrolls reach onItemSelected, which updates the matching field and hands an unpadded
 * "h:m" string to the listener, while the setters write the field and then move the wheel. The
 * value getters read only the fields. Only the two-argument constructor, the one XML inflation
 * calls, inflates the wheels, so any method that touches a wheel needs an instance built that way.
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

public class WheelClock12Picker extends LinearLayout implements WheelPicker.OnItemSelectedListener, IWheelClock12Picker, IWheelTimeSlotPicker, IWheelHourPicker, IWheelMinutePicker {

    private WheelTimeSlotPicker mPickerTimeSlot;
    private WheelHour12Picker mPickerHour;
    private WheelMinutePicker mPickerMinute;

    /**
     * Starts on the AM label, so getCurrentTimeSlot has a value before any scroll or set call.
     */
    private String mStrTimeSlot = "上午";
    /**
     * Starts at 1 o'clock and minute 0, so an untouched picker reports "01:00".
     */
    private int mHour = 1;
    private int mMinute = 0;

    private OnClockTimeSelectedListener mClockListener;

    /**
     * No layout is inflated here, so all three wheel fields stay null.
     */
    public WheelClock12Picker(Context context) {
        super(context);
    }

    public WheelClock12Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_clock_12_picker, this);
        mPickerTimeSlot = findViewById(R.id.wheel_clock_picker_time_slot);
        mPickerHour = findViewById(R.id.wheel_clock_picker_hour);
        mPickerMinute = findViewById(R.id.wheel_clock_picker_minute);

        mPickerTimeSlot.setOnItemSelectedListener(this);
        mPickerHour.setOnItemSelectedListener(this);
        mPickerMinute.setOnItemSelectedListener(this);
        // The wheels start where the fields say, so an untouched picker shows what it returns.
        mPickerHour.setSelectedHour(mHour);
    }

    /**
     * Splits the entity's time at the colon and parses each part as a decimal int, so "08:30"
     * gives hour 8 and minute 30. A string without a colon throws ArrayIndexOutOfBoundsException
     * at the log line, and a non-numeric part throws NumberFormatException.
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
        // Pads each field to two digits, so hour 7 and minute 5 give "07:05". The AM/PM slot is
        // not part of this string and must be read through getCurrentTimeSlot.
        String strTime = (mHour<10?("0"+mHour):String.valueOf(mHour)) + (mMinute<10?":0":":")+mMinute;
        LogUtil.d("getCurrentTime:" + strTime);
        return strTime;
    }

    @Override
    public String getCurrentTimeSlot() {
        return mStrTimeSlot;
    }

    @Override
    public WheelHour12Picker getWheelHourPicker() {
        return mPickerHour;
    }

    @Override
    public WheelMinutePicker getWheelMinutePicker() {
        return mPickerMinute;
    }

    @Override
    public WheelTimeSlotPicker getWheelTimeSlotPicker() {
        return mPickerTimeSlot;
    }

    /**
     * notifies the clock listener with the current hour and minute
     *
     * @param picker the picker who triggered the event
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores the scrolled value, then builds the time unpadded. For example, 7 and 5 give "7:5".
        if (picker == mPickerTimeSlot) mStrTimeSlot = (String) data;
        // Each wheel is matched by reference, so at most one field changes per event. The data is
        // cast to Integer here, and position is not used.
        if (picker == mPickerHour) mHour = (Integer) data;
        if (picker == mPickerMinute) mMinute = (Integer) data;
        String strTime = mHour + ":" + mMinute;
        // The listener receives this picker, not the wheel that moved. When no listener is set,
        // the fields still change.
        if(mClockListener != null){
            mClockListener.onClockSelected(this,strTime);
        }
    }

    /**
     * set current clock time
     */
    @Override
    public void setCurrentClockTime(ClockListEntity clockListEntity) {
        // A null entity leaves everything unchanged; otherwise the slot string is applied first,
        // then the hour and minute.
        if(clockListEntity == null) return;
        setSelectedTimeSlot(clockListEntity.getTimeSlot());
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
        // The field is written before the wheel moves, so getCurrentHour reflects the new value
        // without relying on a selection callback from the wheel.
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

    /**
     * 设置所选的 上午/下午
     */
    @Override
    public void setSelectedTimeSlot(String selected) {
        mStrTimeSlot = selected;
        mPickerTimeSlot.setSelectedTimeSlot(selected);
    }

    public interface OnClockTimeSelectedListener{
        void onClockSelected(WheelClock12Picker picker, String selectedClock);
    }
}
