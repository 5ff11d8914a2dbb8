/*
 * Device management screen that shows the bound watch's name, address and software version, and
 * links to version and rename screens. Values are read from stored preferences when the screen
 * opens. If the Bluetooth client reports a working link, the watch's reported version replaces the
 * stored one and is saved back. A rename arrives as an event on the main thread and updates both
 * name labels and the stored name. Back and sign-out both close the screen; sign-out unbinds the
 * watch first.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.ui.sport.NameChangedEntity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDeviceManageActivity extends Activity implements View.OnClickListener {

    private Button mBtnSignOutAccount;
    private ImageButton mBtnUserDeviceManageBack;
    private TextView mTvTitle;
    private TextView mTvVersion;
    private TextView mTvName;
    /**
     * Shows the same device name as mTvName; every update writes both labels.
     */
    private TextView mTvDeviceManagerName;
    private TextView mTvSerial;
    private View mAreaSysVersion;
    private View mAreaDevName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        //设置View
        setView();
        //初始化View
        initData();

        //设置沉浸式 状态栏为黑色
        StatusBarCompat.compat(UserDeviceManageActivity.this, 0xff000000);
        // Paired with unregister(this) in onDestroy on the same object, so the two calls must
        // change together.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Values come from stored preferences; a connected watch's version replaces the stored one.
     */
    private void initData() {
        String userVersion = SharePreferenceUtils.queryStringByKey(this,
                "otaVersion");
        // Shows the stored version at once; the watch query below may replace it later.
        showVersion(userVersion);
        mTvTitle.setText(getResources().getString(R.string.device_manage_tittle));

        //for 更改设备名字用的
        String devName = SharePreferenceUtils.queryStringByKey(this, "devName");

        //如果没有设置过设备名字，则显示默认设备名字
        if (TextUtils.isEmpty(devName)) {
            // For example, an empty stored name falls back to the string resource, so both labels
            // show the default name instead of nothing.
            devName = getResources().getString(R.string.str_dev_name);
        }

        mTvName.setText(devName);
        mTvDeviceManagerName.setText(devName);
        //绑定设备的地址
        String bindDevAddress = WatchBindManager.getInstance().getBindWatchAddress(UserDeviceManageActivity.this);
        mTvSerial.setText(bindDevAddress);

        //从已连接的手表读取软件版本号
        if (BTClient.getInstance().getBtState().isWorking()) {
            // The watch info reply is switched onto the UI thread before touching views, and the
            // version is saved before it is shown, so onResume reads the same value back.
            MessageManager.getInstance().getWatchInfo(watchInfo -> runOnUiThread(() -> {
                SharePreferenceUtils.saveStringByKey(this, "otaVersion", watchInfo.sw_version);
                showVersion(watchInfo.sw_version);
            }));
        }

    }

    private void setView() {
        mBtnSignOutAccount = findViewById(R.id.btn_sign_out_account);
        mBtnUserDeviceManageBack = findViewById(R.id.ibtn_back);
        mTvTitle = findViewById(R.id.tv_title);
        mAreaSysVersion = findViewById(R.id.area_device_manage_sys_version);
        mAreaDevName = findViewById(R.id.area_device_name);

        // This single activity listens for all four clickable views; onClick tells them apart by
        // view id.
        mBtnUserDeviceManageBack.setOnClickListener(this);
        mAreaSysVersion.setOnClickListener(this);
        mAreaDevName.setOnClickListener(this);
        mBtnSignOutAccount.setOnClickListener(this);

        mTvVersion = findViewById(R.id.tv_version_manage);
        mTvName = findViewById(R.id.tv_name);
        mTvDeviceManagerName = findViewById(R.id.tv_device_manage_name);
        //设备序列号
        mTvSerial = findViewById(R.id.tv_serial);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.area_device_manage_sys_version) {
            startActivity(new Intent(this, UserDeviceSysVersionActivity.class));
        } else if (v.getId() == R.id.area_device_name) {
            startActivity(new Intent(this, DeviceNameEditActivity.class));
        } else {
            if (v.getId() == R.id.btn_sign_out_account) {
                //解除绑定
                WatchBindManager.getInstance().unBindWatch(this);
            }
            finish();
        }
    }


    /*
    *
    * 显示版本号
    * */
    private void showVersion(String version) {
        mTvVersion.setText(version);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored version on each resume, so a version saved while another screen was
        // in front is shown on return; onCreate has already set mTvVersion by this point.
        if (null != mTvVersion) {
            String userVersion = SharePreferenceUtils.queryStringByKey(this,
                    "otaVersion");
            mTvVersion.setText(userVersion);
        }
    }

    /**
     * Runs on the main thread, so it can write to the labels directly; registration happens in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNameChangedEntity(NameChangedEntity entity) {
        String devName = entity.getName();
        //如果没有设置过设备名字，则显示默认设备名字
        if (TextUtils.isEmpty(devName)) {
            // When the event carries an empty name, the default resource string is shown and also
            // saved under devName, so the stored name becomes that default text.
            devName = getResources().getString(R.string.str_dev_name);
        }
        mTvName.setText(devName);
        mTvDeviceManagerName.setText(devName);

        //保存名字
        SharePreferenceUtils.saveStringByKey(this, "devName", devName);
    }

}
