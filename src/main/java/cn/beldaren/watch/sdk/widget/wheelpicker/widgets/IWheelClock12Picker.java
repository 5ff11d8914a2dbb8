/*
 * Contract for a 12-hour clock picker that exposes its AM/PM, hour and minute wheels, reads the
 * time as a string, loads a ClockListEntity and takes a listener.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

public interface IWheelClock12Picker {

    WheelHour12Picker getWheelHourPicker();

    WheelMinutePicker getWheelMinutePicker();

    WheelTimeSlotPicker getWheelTimeSlotPicker();

    String getCurrentTime();

    void setCurrentClockTime(ClockListEntity clockListEntity);

    void setOnClockTimeListener(WheelClock12Picker.OnClockTimeSelectedListener listener);

}
