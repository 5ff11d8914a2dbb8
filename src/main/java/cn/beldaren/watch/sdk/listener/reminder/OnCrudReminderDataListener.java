/*
 * Reports the outcome of a reminder write: an error code on failure, or device and database
 * indexes on success.
 */
package cn.beldaren.watch.sdk.listener.reminder;

public interface OnCrudReminderDataListener {
    void onCrudReminderFail(int errorCode);
    void onCrudReminderSuccess(int deviceIndex, int dbIndex);
}
