/*
 * Lets the user rename the device: the field starts with the name stored under the "devName"
 * preference, and confirming sends the trimmed text to the watch as a Device_base_info message,
 * then posts a NameChangedEntity on the default EventBus so listening screens can update. Both the
 * back and confirm buttons end up finishing the screen.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.ui.sport.NameChangedEntity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.w100.messages.Device_base_info;

import org.greenrobot.eventbus.EventBus;

public class DeviceNameEditActivity extends Activity implements View.OnClickListener{

    private EditText mEtUserInfo;
    private TextView mTvUserInfoEditTittle;
    private ImageButton mBtnBack;
    private ImageButton mBtnConfirm;

    private void initData() {
        mBtnBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void setView() {
        mTvUserInfoEditTittle = findViewById(R.id.tv_title);
        mTvUserInfoEditTittle.setText("设备名称");
        mBtnBack = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mEtUserInfo = findViewById(R.id.et_user_info);
        mEtUserInfo.setHint("请输入设备名称");

        // Read each time the screen is created, so the field shows the stored value rather than
        // anything typed earlier.
        String devName  = SharePreferenceUtils.queryStringByKey(DeviceNameEditActivity.this,"devName");
        mEtUserInfo.setText(devName);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button sends anything; the back button falls through to finish,
        // discarding the edit.
        if (v.getId() == R.id.ibtn_confirm) {
            //把新名字发给手表,再通知设备管理页面
            String devName = mEtUserInfo.getText().toString().trim();
            // Only device_name is set on a fresh message; an empty string left after trim is still
            // sent as is.
            Device_base_info deviceBaseInfo = new Device_base_info();
            deviceBaseInfo.device_name = devName;
            MessageManager.getInstance().sendMessage(deviceBaseInfo);
            EventBus.getDefault().post(new NameChangedEntity(devName));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit_input);
        setView();
        initData();

        StatusBarCompat.compat(DeviceNameEditActivity.this,Color.BLACK);
    }
}
