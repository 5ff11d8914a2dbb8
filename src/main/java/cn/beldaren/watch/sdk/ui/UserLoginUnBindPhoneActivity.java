package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.UserRegisterBindResultEntity;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.manager.http.HttpManager;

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
		// Bind result passed by the caller; it describes the account already bound to the phone
		// number.
		mUserRegisterBindResultEntity = (UserRegisterBindResultEntity) getIntent()
				.getSerializableExtra("userReUnBindKey");
		setView();
		initData();

	}

	private void initData() {

		// Shows that account's nickname so the user can choose between using it and rebinding.
		mTvLoginHasBindAccountName.setText(mUserRegisterBindResultEntity
				.getData().getNiceName());
		
	}

	private void setView() {
		mTvLoginHasBindAccountName = (TextView) findViewById(R.id.tv_login_has_bind_account_name);
		mBtnLoginUseHasAccount = (Button) findViewById(R.id.btn_login_use_has_account);
		mBtnLoginRebindAccount = (Button) findViewById(R.id.btn_login_rebind_account);
		// Both choices go through this activity's onClick.
		mBtnLoginUseHasAccount.setOnClickListener(this);
		mBtnLoginRebindAccount.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

}
