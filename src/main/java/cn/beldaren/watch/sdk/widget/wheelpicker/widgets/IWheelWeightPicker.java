/*
 * Contract for a weight picker bounded by a start and end value, set together or separately, with
 * a selected and a current weight.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

public interface IWheelWeightPicker {
    int getSelectedWeight();

    int getCurrentWeight();

    int getWeightStart();

    int getWeightEnd();

    void setWeightFrame(int weightStart, int weightEnd);

    void setWeightStart(int weightStart);

    void setWeightEnd(int weightEnd);

    void setSelectedWeight(int selected);
}
