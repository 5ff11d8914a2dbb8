/*
 * Binds a phone number after a third-party sign-in. The intent carries the login type and a
 * serialized authorization entity under "userLoginTokenObjectKey": a Xiaomi entity when the type
 * equals AccountConstant.XIAO_MI, and a WeChat entity otherwise. The user requests a code for the
 * typed number, then submit registers through HttpManager.userRegister with the authorization's
 * openId, the code, the phone and the matching source type. onCreate first points HttpHandler and
 * HttpManager at this screen.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.entitiy.AuthorizationWeiXinEntity;
import cn.beldaren.watch.sdk.entitiy.AuthorizationXiaoMiEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterEntity;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 类描述：手机绑定页面 <br>
 */
public class UserLoginBindPhoneActivity extends Activity implements View.OnClickListener {

	private AuthorizationWeiXinEntity mAuthorizationWeiXinEntity;
	private AuthorizationXiaoMiEntity mAuthorizationXiaoMiEntity;
	private int mLoginType;
	private EditText mPhoneNum;
	private EditText mPhoneVerification;
	private Button mBtnGetVerification;
	private Button mBtnNextStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_bind_phone);
		HttpHandler.getInstance().setContext(this);
		HttpManager.getInstance().setContext(this);
		HttpHandler.getInstance().setActivity(this);
		HttpManager.getInstance().setActivity(this);
		// Defaults to 0 when the extra is missing, and any value other than XIAO_MI takes the
		// WeChat branch below.
		mLoginType = getIntent().getIntExtra(AccountConstant.LOGIN_TYPE, 0);
		LogUtil.d("登陆类型:" + mLoginType);

		if (mLoginType == AccountConstant.XIAO_MI) {
			// The serialized entity has to match the login type, otherwise this cast throws
			// ClassCastException.
			mAuthorizationXiaoMiEntity = (AuthorizationXiaoMiEntity) getIntent()
					.getSerializableExtra("userLoginTokenObjectKey");
			LogUtil.d("UserLoginBindPhoneActivity mAuthorizationXiaoMiEntity:"
					+ mAuthorizationXiaoMiEntity.toString());
		} else {
			mAuthorizationWeiXinEntity = (AuthorizationWeiXinEntity) getIntent()
					.getSerializableExtra("userLoginTokenObjectKey");
			LogUtil.d("UserLoginBindPhoneActivity mAuthorizationWeiXinEntity:"
					+ mAuthorizationWeiXinEntity.toString());
		}

		setView();
		initData();
		
		StatusBarCompat.compat(this, 0xff000000);
		
	}

	private void initData() {

	}

	private void setView() {

		mPhoneNum = findViewById(R.id.et_login_telephone);
		mPhoneVerification = findViewById(R.id.et_login_verification);
		mBtnGetVerification = findViewById(R.id.btn_get_verification);
		mBtnNextStep = findViewById(R.id.btn_submit_phone);
		mBtnNextStep.setOnClickListener(this);
		mBtnGetVerification.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read and trimmed for both buttons, so the code request and the registration
		// use the field's text at their own click times.
		String phone = mPhoneNum.getText().toString().trim();
		if (v.getId() == R.id.btn_get_verification) {
			HttpManager.getInstance().getVerificationByPhoneNum(phone);
		} else if (v.getId() == R.id.btn_submit_phone) {
			String code = mPhoneVerification.getText().toString().trim();
			// Each branch reads the openId through its own entity's getter, getOpenId for Xiaomi
			// and getOpenid for WeChat, and pairs it with that account's source type constant.
			if (mLoginType == AccountConstant.XIAO_MI) {
				HttpManager.getInstance().userRegister(new UserRegisterEntity(mAuthorizationXiaoMiEntity.getData().getOpenId(),
						code, phone, AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI));
			} else {
				HttpManager.getInstance().userRegister(new UserRegisterEntity(mAuthorizationWeiXinEntity.getData().getOpenid(),
						code, phone, AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN));
			}
		}
	}

}
