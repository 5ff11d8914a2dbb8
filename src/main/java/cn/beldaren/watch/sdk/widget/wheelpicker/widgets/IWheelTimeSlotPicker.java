package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

/**
 * time slot: AM or PM
 */
public interface IWheelTimeSlotPicker {
    String getCurrentTimeSlot();

    /**
     * WheelClock12Picker passes ClockListEntity.getTimeSlot() here unchanged, without checking it.
     */
    void setSelectedTimeSlot(String selected);
}
