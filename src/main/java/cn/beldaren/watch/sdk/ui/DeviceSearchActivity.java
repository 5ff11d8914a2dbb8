/*
 * Runs while a Bluetooth scan for one device type is in progress: it shows the type taken from the
 * "deviceType" extra, registers itself with MainHandler and posts the scan-start message. The
 * cancel button is the way out, since the back key is swallowed.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.style.StatusBarCompat;

public class DeviceSearchActivity extends Activity implements View.OnClickListener {

    //显示当前搜索的设备类型
    private TextView mDeviceSearchType;
    //取消搜索按钮
    private Button mBtnBleCancelBind;
    //当前搜索的设备类型
    private String mDeviceType;

    private void initDate() {
        mDeviceSearchType.setText(mDeviceType);
    }

    private void intWidget() {
        mDeviceSearchType = findViewById(R.id.tv_device_search_type_name);
        mBtnBleCancelBind = findViewById(R.id.btn_ble_cancel_bind);

        mBtnBleCancelBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //取消搜索,也不再自动重新扫描
        MainHandler.getInstance().removeMessages(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START);
        BTClient.getInstance().disconnectAndCancelScan();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search);
        // A missing extra yields null, which the type label then shows as empty text.
        mDeviceType = this.getIntent().getStringExtra("deviceType");
        intWidget();
        initDate();

        // Registration comes first so the handler already holds this activity when the scan-start
        // message is handled.
        MainHandler.getInstance().setActivity(DeviceSearchActivity.this);
        MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START).sendToTarget();

        StatusBarCompat.compat(DeviceSearchActivity.this, Color.BLACK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key's ACTION_DOWN and returning true keeps the screen open and only
        // shows a wait toast; every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Toast.makeText(getApplicationContext(), "正在搜索蓝牙设备,请稍等...", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
