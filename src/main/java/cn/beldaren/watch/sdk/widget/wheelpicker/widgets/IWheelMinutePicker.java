package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

/**
 * The clock widgets implement this too, forwarding the minute to their wheel.
 */
public interface IWheelMinutePicker {
    /**
     * @return current selected minute
     */
    int getCurrentMinute();

    /**
     * set select minute
     */
    void setSelectedMinute(int minute);
}
