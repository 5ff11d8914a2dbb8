/*
 * Shows the nickname from a UserRegisterBindResultEntity received under "userReUnBindKey" and
 * offers two choices. Rebind sends the entity's openId for the stored login type, plus its mobile
 * number, to HttpManager.reBindAccount. The other button returns to UserLoginActivity and closes
 * this screen. onCreate points HttpManager and HttpHandler at this screen before any request is
 * made.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.AccountConstant;
import cn.beldaren.watch.sdk.entitiy.UserReBindEntity;
import cn.beldaren.watch.sdk.entitiy.UserRegisterBindResultEntity;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

/**
 * 类描述：登陆换绑手机号弹框 <br>
 */
public class UserLoginUnBindPhoneActivity extends Activity implements
		View.OnClickListener {

	private TextView mTvLoginHasBindAccountName;
	private Button mBtnLoginUseHasAccount;
	private Button mBtnLoginRebindAccount;

	private UserRegisterBindResultEntity mUserRegisterBindResultEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_unbind_phone);
		HttpManager.getInstance().setContext(this);
		HttpHandler.getInstance().setContext(this);
		HttpManager.getInstance().setActivity(this);
		HttpHandler.getInstance().setActivity(this);
		mUserRegisterBindResultEntity = (UserRegisterBindResultEntity) getIntent()
				.getSerializableExtra("userReUnBindKey");
		setView();
		initData();

	}

	private void initData() {

		// Objects.toString with a default of "" shows an empty label when the nickname is null.
		mTvLoginHasBindAccountName.setText(Objects.toString(mUserRegisterBindResultEntity
				.getData().getNiceName(), ""));
		
	}

	private void setView() {
		mTvLoginHasBindAccountName = findViewById(R.id.tv_login_has_bind_account_name);
		mBtnLoginUseHasAccount = findViewById(R.id.btn_login_use_has_account);
		mBtnLoginRebindAccount = findViewById(R.id.btn_login_rebind_account);
		mBtnLoginUseHasAccount.setOnClickListener(this);
		mBtnLoginRebindAccount.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The bind data is read once and used by both branches.
		UserRegisterBindResultEntity.DataBean data = mUserRegisterBindResultEntity.getData();
		if (v.getId() == R.id.btn_login_rebind_account) {
			// HttpManager put the openId of the sign-in under the field of its source type (the
			// login type saved with the sign-in's account info)
			if (AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI.equals(SharePreferenceUtils.queryStringByKey(this, AccountConstant.LOGIN_TYPE))) {
				HttpManager.getInstance().reBindAccount(new UserReBindEntity(data.getXiaomiOpenId(), data.getMobileNumber(), AccountConstant.REGISTER_SOURCE_TYPE_XIAO_MI));
			} else {
				// getWeixinOpenId is wrapped in String.valueOf, so it reaches UserReBindEntity as
				// a String whatever type the getter returns.
				HttpManager.getInstance().reBindAccount(new UserReBindEntity(String.valueOf(data.getWeixinOpenId()), data.getMobileNumber(), AccountConstant.REGISTER_SOURCE_TYPE_WEI_XIN));
			}
		} else if (v.getId() == R.id.btn_login_use_has_account) {
			// 返回登录页面,用已绑定该手机号的账号登录
			startActivity(new Intent(this, UserLoginActivity.class));
			// Finishing removes this screen, so the back stack holds the new login screen in its
			// place.
			finish();
		}
	}

}
