/*
 * Lets the user pick a height on a wheel picker. onCreate reads the title and the serialized user
 * entity, setView binds the views, and initData wires the listeners. initData also moves the wheel
 * to the stored height when that height parses to a positive integer. Confirm stores the wheel's
 * current height back into the entity as a string and sends it through NetworkUtil.updateUserInfo,
 * while back closes the screen; the item-selected callback only logs.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.NetworkUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelHeightPicker;

/** 
 * 类描述：用户信息身高编辑界面 <br>
 */
public class UserInfoHeightEditActivity extends Activity implements View.OnClickListener ,WheelPicker.OnItemSelectedListener {

    private String mStrTittle;
    private UserInfoEntity mUserInfo;
    private TextView mTvUserInfoEditHeightTittle;
    private ImageButton mBtnConfirm;

    private WheelHeightPicker mWheelHeightPicker;
    private ImageButton mBtnUserInfoEditHeightBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit_height);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("userInfo");
        setView();
        initData();
        StatusBarCompat.compat(this, 0xff000000);
    }

    private void initData() {
        mTvUserInfoEditHeightTittle.setText(mStrTittle);
        mBtnUserInfoEditHeightBack.setOnClickListener(this);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mBtnConfirm.setOnClickListener(this);
        mWheelHeightPicker.setOnItemSelectedListener(this);
        
        // Height is kept as a string on the entity; a null or empty value leaves the wheel at its
        // own default.
        String heightStr = mUserInfo.getHeight();
        if (TextUtils.isEmpty(heightStr)) 
        	return;
        
        // Starting at 0 lets a failed parse fall through to the check below. For example, "abc"
        // throws, heightInt stays 0, and the method returns without moving the wheel.
        int heightInt=0;
        try {
        	heightInt = Integer.parseInt(heightStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Rejects zero and negative heights as well as the failed-parse case; "170" passes and
        // selects 170 on the wheel.
        if (heightInt < 1) 
        	return;
        
        mWheelHeightPicker.setSelectedHeight(heightInt);
    }

    private void setView() {
        mTvUserInfoEditHeightTittle = findViewById(R.id.tv_title);
        mBtnUserInfoEditHeightBack = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);
        mWheelHeightPicker = findViewById(R.id.wheel_height_picker);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_confirm) {
            // Reads getCurrentHeight rather than the last value seen by onItemSelected, so the
            // saved height is whatever the wheel shows at the click; 172 is stored as "172".
            mUserInfo.setHeight(String.valueOf(mWheelHeightPicker.getCurrentHeight()));
            NetworkUtil.updateUserInfo(this, mUserInfo, true);
        } else {
            finish();
        }
    }


	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
		LogUtil.d("height:"+data);
	}
}
