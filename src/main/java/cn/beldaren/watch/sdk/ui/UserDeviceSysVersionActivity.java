/*
 * Firmware update screen that shows the current watch version and, during an update, a progress
 * ring and a status message. Its state lives in stored preferences under three keys: progress,
 * whether an update is running, and the last status text. Each entry rebuilds the view from those
 * keys. A shared handler singleton gets this activity as its context in onCreate and loses it in
 * onDestroy; the check button sends it an update-list request. The public methods refresh
 * progress, version text, description and status, and each one that changes state also writes it
 * to storage so the next entry shows the same thing.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.UserDeviceSysVersionHandler;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import com.king.view.circleprogressview.CircleProgressView;

import java.util.ArrayList;

public class UserDeviceSysVersionActivity extends Activity implements View.OnClickListener {

    private ImageButton mBtnDeviceSysVersionBack;
    private TextView mTvTitle;

    //添加固件更新模块
    private CircleProgressView mProgress;
    private TextView mBtnCheckUpdate;
    private View mLayoutVersion;
    private TextView mTvVersionUpdate;
    private View mLayoutUpdate;
    private TextView mTvVersionCurrent;
    private TextView mTvAboveBtnStatus;
    /**
     * Status text shown under the progress area while updating; it is loaded from storage and
     * replaced through updateStatusNotification.
     */
    private String mCanNotBePressToUpdateNotification;
    private TextView mTvOtaUpdateDescription;
    private TextView mTvOtaUpdateDescriptionTittle;
    private TextView mTvStatusUpdateNoBtn;

    //是否能按按钮
    private boolean mCanUpdate = true;
    //是否在更新中标识
    private boolean mIsUpdateFlag;
    /**
     * Progress value loaded on entry for refreshUI; it is clamped to at least 0.
     */
    private int mProgressValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sys_version);
        //设置View
        setView();
        //初始化View
        initData();
        //为了handler
        UserDeviceSysVersionHandler.getInstance().setContext(this);
        //设置沉浸式 状态栏为黑色
        StatusBarCompat.compat(UserDeviceSysVersionActivity.this, 0xff000000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler's context so the singleton no longer points at this destroyed
        // activity.
        UserDeviceSysVersionHandler.getInstance().setContext(null);
    }

    private void initData() {
        refreshCurrentVersion();
        //每次进入界面都进行sp存储中取值
        mProgressValue = SharePreferenceUtils.queryIntByKey(this,"otaUpdateProgress");
        if (mProgressValue<0){
            // For example, a stored value of -1 becomes 0 before it reaches the progress ring.
            mProgressValue = 0;
        }
        //是否在更新中标识，用于ui显示,二选一
        mIsUpdateFlag = SharePreferenceUtils.queryBooleanByKeySetBoolean(this,"otaUpdateFlag",false);
        //刷新UI
        refreshUI(mIsUpdateFlag);

        //刷新下方提示语
        mCanNotBePressToUpdateNotification = SharePreferenceUtils.queryStringByKey(this,"otaUpdateNotification",getResources().getString(R.string.device_manage_watch_newest_version));
        mTvStatusUpdateNoBtn.setText(mCanNotBePressToUpdateNotification);


        mTvTitle.setText(getResources().getString(R.string.device_manage_watch_newest_version));
    }

    /**
     * 重置保存的ota状态
     * @param context
     */
    public static void resetValue(Context context){
        LogUtil.d("重置ota状态");
        SharePreferenceUtils.saveIntByKey(context,"otaUpdateProgress",0);
        SharePreferenceUtils.saveStringByKey(context,"otaUpdateNotification",context.getResources().getString(R.string.device_manage_watch_newest_version));
        SharePreferenceUtils.saveBooleanByKey(context,"otaUpdateFlag",false);
    }

    private void setView() {
        mTvTitle = findViewById(R.id.tv_title);
        mBtnDeviceSysVersionBack = findViewById(R.id.ibtn_back);
        mBtnDeviceSysVersionBack.setOnClickListener(this);
        mBtnCheckUpdate = findViewById(R.id.tv_check_update);
        mBtnCheckUpdate.setOnClickListener(this);
        //按钮上方提示语
        mTvAboveBtnStatus = findViewById(R.id.tv_btn_above_status);
        //下方修改后的提示语
        mTvStatusUpdateNoBtn = findViewById(R.id.tv_status_update_no_btn);
        //当前版本
        mLayoutVersion = findViewById(R.id.layout_version);
        //更新中
        mLayoutUpdate = findViewById(R.id.layout_update);
        //当前版本
        mTvVersionCurrent = findViewById(R.id.tv_version_current);
        //更新中的版本
        mTvVersionUpdate = findViewById(R.id.tv_version_update);
        mTvOtaUpdateDescription = findViewById(R.id.tv_ota_update_description);
        mTvOtaUpdateDescriptionTittle = findViewById(R.id.tv_ota_update_description_tittle);
        mProgress = findViewById(R.id.progressbar_download);

        canUpdatePress();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_update) {
            //向服务器查询升级包
            UserDeviceSysVersionHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_OTA_LIST_REQUEST).sendToTarget();
        } else {
            finish();
        }
    }

    public void refreshUI(boolean isUpdate) {
        // The flag is saved before the views change, so reopening the screen restores the same one
        // of the two layouts.
        SharePreferenceUtils.saveBooleanByKey(this,"otaUpdateFlag",isUpdate);
        //true为更新中
        if (isUpdate){
            mLayoutVersion.setVisibility(View.GONE);
            mLayoutUpdate.setVisibility(View.VISIBLE) ;
            // Uses the progress loaded on entry; progress reported later through refreshProgress
            // reaches the ring directly and only becomes mProgressValue on the next entry.
            mProgress.setProgress(mProgressValue);
            mBtnCheckUpdate.setVisibility(View.GONE);
            mTvAboveBtnStatus.setVisibility(View.GONE);
            mTvStatusUpdateNoBtn.setVisibility(View.VISIBLE);
            mTvStatusUpdateNoBtn.setText(mCanNotBePressToUpdateNotification);
        }else {
            mLayoutVersion.setVisibility(View.VISIBLE);
            mLayoutUpdate.setVisibility(View.GONE) ;
            mTvAboveBtnStatus.setVisibility(View.GONE);
            mBtnCheckUpdate.setVisibility(View.VISIBLE);
            mTvStatusUpdateNoBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 刷新当前版本
     */
    public void refreshCurrentVersion() {
        //当前版本刷新
        String userVersion = SharePreferenceUtils.queryStringByKey(this,
                "otaVersion");
        mTvVersionCurrent.setText(userVersion);
    }

    public void refreshProgress(int progress) {
        //把进度保存起来，refreshUI需要用到
        SharePreferenceUtils.saveIntByKey(this,"otaUpdateProgress",progress);
        mProgress.setProgress(progress);
    }

    /**
     *最新更新版本
     * @param name
     */
    public void setUpdatingVersion(String name) {
        // A null name leaves the previous updating-version text in place.
        if (null != name) {
            mTvVersionUpdate.setText(name);
        }
    }

    public void setOtaUpdateDescription(ArrayList<String> description) {
        StringBuilder stringBuilder = new StringBuilder();

        // Entries are joined with no separator, so ["a", "b"] gives "ab"; an empty list shows the
        // two description views with empty text.
        for (int i=0;i<description.size();i++){
            stringBuilder.append(description.get(i));
        }
        mTvOtaUpdateDescription.setVisibility(View.VISIBLE);
        mTvOtaUpdateDescriptionTittle.setVisibility(View.VISIBLE);
        String stringDescription = stringBuilder.toString();
        mTvOtaUpdateDescription.setText(stringDescription);
    }

    /**
     * 重置OTA为初始ui状态
     * @param statusText 顶部按钮文字
     */
    public void resetOtaDefaultUiWithStatusText(String statusText){

        // Clears the stored updating flag and shows the check button again, but leaves the version
        // and update layouts as they are.
        SharePreferenceUtils.saveBooleanByKey(this,"otaUpdateFlag",false);
        mTvAboveBtnStatus.setVisibility(View.VISIBLE);
        mTvAboveBtnStatus.setText(statusText);
        mBtnCheckUpdate.setVisibility(View.VISIBLE);
        mTvStatusUpdateNoBtn.setVisibility(View.GONE);
    }

    public void showOtaProgressStatus(String status) {
        // The text is saved, shown now, and copied into the field, so a later refreshUI(true) or a
        // fresh entry shows the same status.
        SharePreferenceUtils.saveStringByKey(this,"otaUpdateNotification",status);
        mTvStatusUpdateNoBtn.setText(status);
        updateStatusNotification(status);
    }

    public void updateStatusNotification(String status) {
        mCanNotBePressToUpdateNotification = status;
    }

    public void canUpdatePress(){
        mCanUpdate = true;
    }
}
