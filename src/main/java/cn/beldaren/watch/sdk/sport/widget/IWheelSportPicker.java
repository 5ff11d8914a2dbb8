/*
 * Lets callers read and set a picker's integer value without knowing which view holds it.
 */
package cn.beldaren.watch.sdk.sport.widget;

public interface IWheelSportPicker {
    int getCurrentValue();

    void setSelectedValue(int i);
}
