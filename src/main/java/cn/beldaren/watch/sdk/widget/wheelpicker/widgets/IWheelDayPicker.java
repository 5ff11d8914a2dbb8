/*
 * Contract for a day picker that takes a year and month, together or one at a time, and reads or
 * sets the chosen day.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelDayPicker {
    int getYear();

    int getMonth();

    int getSelectedDay();

    int getCurrentDay();

    void setYearAndMonth(int year, int month);

    void setYear(int year);

    void setMonth(int month);

    void setSelectedDay(int selected);
}
