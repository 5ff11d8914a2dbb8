/*
 * Receives an alarm change outcome: success with result and index, failure with result.
 */
package cn.beldaren.watch.sdk.interfac.clock;

public interface OnCrudClockDataListener {

    void onCrudClockSuccess (int requestResult, int clockIndex);

    void onCrudClockFail (int requestResult);
}
