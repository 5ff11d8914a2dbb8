/*
 * Sends a reminder's on/off change to the watch when the user taps its switch. It sets the flag
 * and CRUD_UPDATE on the shared entity and shows a loading dialog with a timeout toast. It then
 * calls updateReminderToWatchByPhone if Bluetooth is working, or stops at once. Every path
 * dismisses the dialog and calls updateUi, which reloads the selected date's reminders on the UI
 * thread when the context is an AgendaManagerActivity. Unlike the clock listener, this one leaves
 * the entity's checked flag at the new value on failure.
 */
package cn.beldaren.watch.sdk.listener.reminder;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.ui.agenda.AgendaManagerActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class ReminderSwitchManageListener implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private ReminderListEntity mReminderListEntity;
    private LoadingDialog mLoadingDialog;

    public ReminderSwitchManageListener(Context context, ReminderListEntity reminderListEntity) {
        mContext = context;
        mReminderListEntity = reminderListEntity;
        // The context is cast to Activity for the dialog, so it must be an Activity.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog((Activity) mContext, false);
    }

    private void updateUi() {
        if (mContext instanceof AgendaManagerActivity) {
            ((AgendaManagerActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AgendaManagerActivity) mContext).loadReminderListByCurrentSelectedDate();
                }
            });
        } else {
            LogUtil.d("日程提醒 switch 不是AgendaManagerActivity页面");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps pass this check, because setChecked from code leaves isPressed false.
        if (buttonView.isPressed()) {
            mReminderListEntity.setChecked(isChecked);
            mReminderListEntity.setCrudState(CrudState.CRUD_UPDATE);
            LogUtil.d("日程提醒 checkBox:" + mReminderListEntity.toString());
            mLoadingDialog.show(() -> Toast.makeText(mContext, "修改提醒失败:超时", Toast.LENGTH_LONG).show()
            );
            if (BTClient.getInstance().getBtState().isWorking()) {
                ClockAgendaCrudUtils.getInstance().updateReminderToWatchByPhone(mReminderListEntity, new OnCrudReminderDataListener() {
                    @Override
                    public void onCrudReminderFail(int errorCode) {
                        mLoadingDialog.dismiss();
                        // The failure text is posted to MainHandler with MESSAGE_ID_TOAST_CONTENT,
                        // not shown with a direct Toast call as in the clock listener.
                        MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT, "修改日程提醒失败:手表反馈失败:" + errorCode).sendToTarget();
                        updateUi();
                    }

                    @Override
                    public void onCrudReminderSuccess(int deviceIndex, int dbIndex) {
                        mLoadingDialog.dismiss();
                        updateUi();
                    }
                });
            } else {
                // With no working Bluetooth, the dialog closes, the not-open message is posted,
                // and the list is reloaded without rolling back the flag.
                mLoadingDialog.dismiss();
                MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN).sendToTarget();
                updateUi();
            }
        }
    }


}
