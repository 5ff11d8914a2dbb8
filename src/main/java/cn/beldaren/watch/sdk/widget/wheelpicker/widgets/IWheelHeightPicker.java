/*
 * Contract for a height picker bounded by a start and end value, set together or separately, with
 * a selected and a current height.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelHeightPicker {
    int getSelectedHeight();

    int getCurrentHeight();

    int getHeightStart();

    int getHeightEnd();

    void setHeightFrame(int heightStart, int heightEnd);

    void setHeightStart(int heightStart);

    void setHeightEnd(int heightEnd);

    void setSelectedHeight(int selected);
}
