/*
 * Lets code outside the adapter switch every app's notification toggle at once and reload the list
 * from the stored notification records.
 */
package cn.beldaren.watch.sdk.adapter;

public interface INotificationManageListAdapter {
    /**
     * 改变所有应用开关按钮状态
     *
     * @param isChecked isChecked-开启-选中
     */
    void changeAllAppNotification(boolean isChecked);

    /**
     * 用于遍历本地通知记录表，并刷新界面
     */
    void refresh();
}
