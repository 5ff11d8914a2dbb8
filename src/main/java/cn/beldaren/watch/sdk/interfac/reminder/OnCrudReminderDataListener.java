/*
 * Receives a reminder change outcome: success with result and index, failure with result.
 */
package cn.beldaren.watch.sdk.interfac.reminder;

public interface OnCrudReminderDataListener {

    void onCrudReminderSuccess(int requestResult, int reminderIndex);

    void onCrudReminderFail(int requestResult);
}
