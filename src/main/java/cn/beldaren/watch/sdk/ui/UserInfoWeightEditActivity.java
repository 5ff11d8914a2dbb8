/*
 * Lets the user pick a weight on a wheel picker, following the same flow as the height screen.
 * onCreate reads the title and the serialized user entity, setView binds the views, and initData
 * wires the listeners. initData also moves the wheel to the stored weight when that value parses
 * to a positive integer. Confirm writes the wheel's current weight into the entity as a string and
 * sends it through NetworkUtil.updateUserInfo, while back closes the screen; wheel selections are
 * only logged.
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
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelWeightPicker;

/** 
 * 类描述：用户信息体重编辑界面 <br>
 */
public class UserInfoWeightEditActivity extends Activity implements View.OnClickListener ,WheelPicker.OnItemSelectedListener{

    private String mStrTittle;
    private UserInfoEntity mUserInfo;
    private TextView mTvUserInfoEditWeightTittle;
    private ImageButton mBtnConfirm;

    private WheelWeightPicker mWheelWeightPicker;
    private ImageButton mBtnUserInfoEditWeightBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit_weight);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("userInfo");
        setView();
        initData();
        StatusBarCompat.compat(this, 0xff000000);
    }

    private void initData() {
        mTvUserInfoEditWeightTittle.setText(mStrTittle);
        mBtnUserInfoEditWeightBack.setOnClickListener(this);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mBtnConfirm.setOnClickListener(this);
        mWheelWeightPicker.setOnItemSelectedListener(this);
        // Weight is kept as a string on the entity; a null or empty value leaves the wheel
        // unchanged.
        if (TextUtils.isEmpty(mUserInfo.getWeight())) 
        	return; 
        int weight;
        try {
            // Trimming first means " 60 " parses as 60, while a decimal such as "60.5" throws and
            // is caught below.
            weight = Integer.parseInt(mUserInfo.getWeight().trim());
        } catch (NumberFormatException e) {
            // Stored weight that is not a whole number leaves the picker at its own default.
            return;
        }
        // Zero and negative weights are not applied to the wheel; 65 passes and selects 65.
        if (weight < 1) 
        	return;
        mWheelWeightPicker.setSelectedWeight(weight);
    }

    private void setView() {
        mTvUserInfoEditWeightTittle = findViewById(R.id.tv_title);
        mBtnUserInfoEditWeightBack = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);
        mWheelWeightPicker = findViewById(R.id.wheel_weight_picker);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_confirm) {
            // Uses the wheel's value at click time, converted with String.valueOf, so 65 is stored
            // as "65".
            mUserInfo.setWeight(String.valueOf(mWheelWeightPicker.getCurrentWeight()));
            NetworkUtil.updateUserInfo(this, mUserInfo, true);
        } else {
            finish();
        }
    }

	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
		LogUtil.d("weight:"+data);
	}
}
