package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

/**
 * The clock widgets implement this too, keeping their own copy of the hour.
 */
public interface IWheelHourPicker {
    /**
     * @return current selected hour
     */
    int getCurrentHour();


    /**
     * set selected hour
     */
    void setSelectedHour(int hour);


}
