/*
 * Contract for a year picker bounded by a start and end year, set together or separately, with a
 * selected and a current year.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelYearPicker {
    int getSelectedYear();

    int getCurrentYear();

    int getYearStart();

    int getYearEnd();

    void setYearFrame(int yearStart, int yearEnd);

    void setYearStart(int yearStart);

    void setYearEnd(int yearEnd);

    void setSelectedYear(int selected);
}
