/*
 * Contract for a picker that reports province, city and area and can hide its area column.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelAreaPicker {
    String getProvince();

    String getCity();

    String getArea();

    void hideArea();
}
