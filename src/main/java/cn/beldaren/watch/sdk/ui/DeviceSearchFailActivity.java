/*
 * Shown after a search finds nothing: retry starts a fresh search screen for the same device type
 * and closes this one, the help icon opens a web page on top of it, and the cancel and back
 * buttons stop Bluetooth and close. The hardware back key is swallowed with a toast, so the
 * buttons are the only exits.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.style.StatusBarCompat;

public class DeviceSearchFailActivity extends Activity implements View.OnClickListener {

    //界面控件
    private TextView mTvTittle;
    private ImageButton mBtnBack;
    private Button mBtnBleCancelBind;
    private Button mBtnRetry;
    private ImageView mBtnWatchHelp;

    //当前搜索的设备类型
    private String mDeviceType;

    private void initDate() {
    }

    private void intWidget() {
        mBtnBleCancelBind = findViewById(R.id.btn_ble_cancel_bind);
        mTvTittle = findViewById(R.id.tv_title);
        mBtnBack = findViewById(R.id.ibtn_back);
        mBtnRetry = findViewById(R.id.tv_retry_connect_device);
        mBtnWatchHelp = findViewById(R.id.btn_watch_help);

        mTvTittle.setText("添加失败");
        // All four controls share onClick, which tells them apart by view id.
        mBtnBleCancelBind.setOnClickListener(this);
        mBtnWatchHelp.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry_connect_device) {
            //重新搜索
            Intent intent = new Intent(this, DeviceSearchActivity.class);
            // Passes the type on under Constant.DEVICE_TYPE; the new screen reads its own extra in
            // onCreate.
            intent.putExtra(Constant.DEVICE_TYPE, mDeviceType);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.btn_watch_help) {
            //帮助页面
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webViewKey", "http://watch-help.example/help/2453.html");
            // The help page does not finish this screen, so returning from it lands back here.
            startActivity(intent);
        } else {
            // Reached by the cancel and back buttons: queued scan-start messages are dropped
            // before the scan is stopped.
            MainHandler.getInstance().removeMessages(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START);
            BTClient.getInstance().disconnectAndCancelScan();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search_fail);
        mDeviceType = this.getIntent().getStringExtra("deviceType");
        intWidget();
        initDate();

        // Only registers with MainHandler; unlike the search screen, no scan message is posted
        // here.
        MainHandler.getInstance().setActivity(DeviceSearchFailActivity.this);

        StatusBarCompat.compat(DeviceSearchFailActivity.this, Color.BLACK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's ACTION_DOWN is consumed and only shows a toast; other keys go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Toast.makeText(getApplicationContext(), "正在搜索蓝牙设备,请稍等...", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
