/*
 * Sends a clock's on/off change to the watch when the user flips its switch. onCheckedChanged sets
 * the flag and CRUD_UPDATE on the shared entity and shows a loading dialog whose callback shows a
 * timeout toast. It then sends the update through ClockAgendaCrudUtils if the Bluetooth state is
 * working, or gives up at once. Each path dismisses the dialog and calls updateUi. On watch
 * failure or no connection, the checked flag goes back to its old value.
 */
package cn.beldaren.watch.sdk.listener.clock;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.ui.clock.ClockManageActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class ClockSwitchManageListener implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private ClockListEntity mClockListEntity;
    private LoadingDialog mLoadingDialog;

    public ClockSwitchManageListener(Context context, ClockListEntity clockListEntity) {
        mContext = context;
        mClockListEntity = clockListEntity;
        // The dialog is made once per listener and the context is cast to Activity, so the context
        // must be an Activity.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog((Activity) mContext, false);
    }

    /**
     * The list is reloaded only when the context is a ClockManageActivity, and through
     * runOnUiThread, because the result callbacks may not arrive on the UI thread.
     */
    private void updateUi() {
        if (mContext instanceof ClockManageActivity) {
            ((ClockManageActivity) mContext).runOnUiThread(() ->
                    ((ClockManageActivity) mContext).loadData()
            );
        } else {
            LogUtil.d("日程提醒 switch 不是AgendaManagerActivity页面");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is false when the switch changes through setChecked from code, so programmatic
        // state changes never send an update to the watch.
        if (buttonView.isPressed()) {
            mClockListEntity.setChecked(isChecked);
            mClockListEntity.setCrudState(CrudState.CRUD_UPDATE);
            LogUtil.d("switch_clock_manage_entity:" + mClockListEntity.toString());
            mLoadingDialog.show(() ->
                    Toast.makeText(mContext, "修改闹钟失败:超时", Toast.LENGTH_LONG).show()
            );
            if (BTClient.getInstance().getBtState().isWorking()) {
                ClockAgendaCrudUtils.getInstance().updateAlarmToWatchByPhone(mClockListEntity, new OnCrudClockDataListener() {
                    @Override
                    public void onCrudClockFail(int errorCode) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(mContext, "修改闹钟失败:手表反馈失败:" + errorCode, Toast.LENGTH_LONG).show();
                        // The flag is set back to its value before the tap, so the reloaded list
                        // again shows the old state after the watch rejects the change.
                        mClockListEntity.setChecked(!isChecked);
                        updateUi();
                    }

                    @Override
                    public void onCrudClockSuccess(int deviceIndex, int dbIndex) {
                        LogUtil.d("修改闹钟成功");
                        mLoadingDialog.dismiss();
                        updateUi();
                    }
                });
            } else {
                // When Bluetooth is not working, the dialog is closed, the not-open message is
                // posted to MainHandler, and the flag is rolled back as on failure.
                mLoadingDialog.dismiss();
                MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN).sendToTarget();
                mClockListEntity.setChecked(!isChecked);
                updateUi();
            }
        }
    }


}
