/*
 * Receives reminder entries one by one, then a finish call after the last one.
 */
package cn.beldaren.watch.sdk.listener.reminder;

import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;

public interface OnGetReminderDataListener {
     void onGetReminderData(ReminderListEntity reminderListEntity);
     void onGetReminderDateFinish();
}
