/*
 * Contract for a month picker that sets and reads the chosen month.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelMonthPicker {
    int getSelectedMonth();

    int getCurrentMonth();

    void setSelectedMonth(int selected);
}
