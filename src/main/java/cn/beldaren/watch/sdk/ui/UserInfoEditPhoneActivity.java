/*
 * Changes the phone number bound to the user. The intent supplies the user entity, a title and the
 * current number, which is prefilled as the old number. The verification button asks HttpManager
 * for a code for the new number typed in. Confirm passes the old number, new number, code and
 * entity to NetworkUtil.updateUserPhone, so the expected order is to request a code, enter it,
 * then confirm. Any other click closes the screen.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.utils.NetworkUtil;

/**
 * 
 * 类描述：用户手机绑定修改 <br>
 */
public class UserInfoEditPhoneActivity extends Activity implements
		View.OnClickListener {

	private TextView mTvUserInfoEditTittle;
	private ImageButton mBtnBack;
	private ImageButton mBtnConfirm;
	private EditText mEtPhoneOld;
	private EditText mEtCode;
	private EditText mEtPhoneNew;
	private Button mBtnVerification;
	private String mPhoneStr;
	private String mTitleStr;

	private UserInfoEntity mUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra(
				"userInfo");
		setContentView(R.layout.activity_user_info_edit_phone);

		mTitleStr = getIntent().getStringExtra(
				"intentTittleKey");
		mPhoneStr = getIntent().getStringExtra(
				"intentContentKey");

		setView();
		initData();

		StatusBarCompat.compat(this, 0xff000000);
	}

	private void initData() {
		mBtnBack.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		// All three buttons share one listener, and onClick tells them apart by view id.
		mBtnVerification.setOnClickListener(this);
	}

	private void setView() {
		// 标题
		mTvUserInfoEditTittle = findViewById(R.id.tv_title);
		mTvUserInfoEditTittle.setText(mTitleStr);
		mBtnBack = findViewById(R.id.ibtn_back);
		mBtnConfirm = findViewById(R.id.ibtn_confirm);
		mBtnVerification = findViewById(R.id.btn_verification);
		mBtnConfirm.setVisibility(View.VISIBLE);

		// 输入
		mEtPhoneOld = findViewById(R.id.et_phone_old);
		// The old-number field starts with the "intentContentKey" extra, but this code does not
		// lock it, so confirm sends whatever the field holds at click time.
		mEtPhoneOld.setText(mPhoneStr);
		mEtCode = findViewById(R.id.et_code);
		mEtPhoneNew = findViewById(R.id.et_phone_new);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_verification) {
			//给新手机号发验证码
			HttpManager.getInstance().getVerificationByPhoneNum(mEtPhoneNew.getText().toString().trim());
		} else if (v.getId() == R.id.ibtn_confirm) {
			// All three fields are read and trimmed at click time. No emptiness check is done
			// here, so blank values are passed on as empty strings.
			NetworkUtil.updateUserPhone(this, mEtPhoneOld.getText().toString().trim(),
					mEtPhoneNew.getText().toString().trim(), mEtCode.getText().toString().trim(), mUserInfo);
		} else {
			finish();
		}
	}

}
