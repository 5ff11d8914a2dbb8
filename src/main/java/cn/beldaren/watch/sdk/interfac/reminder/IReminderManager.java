/*
 * Declares reminder operations on a watch. It can update, add or delete one ReminderListEntity and
 * report through a change listener. It can also query reminders with a QueryReminder and report
 * through a data listener.
 */
package cn.beldaren.watch.sdk.interfac.reminder;

import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.w100.messages.QueryReminder;

public interface IReminderManager {

    void updateReminder(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener);

    void addReminder(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener);

    void deleteReminder(ReminderListEntity reminderListEntity, OnCrudReminderDataListener listener);

    void requestReminderListToWatch(QueryReminder queryReminder, OnGetReminderDataListener listener);
}
