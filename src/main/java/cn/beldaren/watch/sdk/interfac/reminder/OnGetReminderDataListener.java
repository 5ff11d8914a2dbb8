/*
 * Receives reminder entities read from the watch, then a separate finish signal.
 */
package cn.beldaren.watch.sdk.interfac.reminder;

import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;

public interface OnGetReminderDataListener {

    void onGetReminderData(ReminderListEntity watchReminderListEntity);

    void onGetReminderDateFinish();
}
