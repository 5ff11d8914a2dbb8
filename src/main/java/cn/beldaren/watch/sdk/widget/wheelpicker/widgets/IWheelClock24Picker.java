/*
 * Contract for a 24-hour clock picker that exposes its hour and minute wheels, reads the time as a
 * string, loads a ClockListEntity and takes a listener.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;

public interface IWheelClock24Picker {

    WheelHour24Picker getWheelHourPicker();

    WheelMinutePicker getWheelMinutePicker();

    String getCurrentTime();

    void setCurrentClockTime(ClockListEntity clockListEntity);

    void setOnClockTimeListener(WheelClock24Picker.OnClockTimeSelectedListener listener);
}
