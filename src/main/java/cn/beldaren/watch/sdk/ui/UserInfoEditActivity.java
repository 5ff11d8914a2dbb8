/*
 * Edits the user's nickname. onCreate reads the serialized user entity, a title and the current
 * text from the launching intent. setView binds the views and prefills the input, and initData
 * wires the two buttons. The confirm button writes the trimmed text into the entity and hands it
 * to NetworkUtil.updateUserInfo. Confirm assumes the intent carried the "userInfo" entity, since
 * it calls a setter on it directly.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.NetworkUtil;
import cn.beldaren.watch.sdk.widget.editText.EditLengthFilter;

public class UserInfoEditActivity extends Activity implements View.OnClickListener {
	
	private TextView mTvUserInfoEditTittle;
	private ImageButton mBtnBack;
	private ImageButton mBtnConfirm;
	private EditText mEtUserInfo;
	private String mStrUserInfoTittle;
	private String mStrUserInfoContent;
	
	private UserInfoEntity mUserInfo;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("userInfo");
		setContentView(R.layout.activity_user_info_edit_input);
		
		// Both extras are read before setView runs, because setView copies them into the title
		// view and the input field.
		mStrUserInfoTittle = getIntent().getStringExtra("intentTittleKey");
		mStrUserInfoContent = getIntent().getStringExtra("intentContentKey");
		
		setView();
		initData();
		
		StatusBarCompat.compat(this, 0xff000000);
	}
	
	private void initData() {
		mBtnBack.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	private void setView() {
		
		mTvUserInfoEditTittle = findViewById(R.id.tv_title);
		mTvUserInfoEditTittle.setText(mStrUserInfoTittle);
		mBtnBack = findViewById(R.id.ibtn_back);
		mBtnConfirm = findViewById(R.id.ibtn_confirm);
		mBtnConfirm.setVisibility(View.VISIBLE);
		
		mEtUserInfo = findViewById(R.id.et_user_info);
		// Input is capped through EditLengthFilter with a limit of 14; how that limit is counted
		// is decided by the filter.
		mEtUserInfo.setFilters(new InputFilter[]{new EditLengthFilter(14)});
		mEtUserInfo.setText(mStrUserInfoContent);
	}

	@Override
	public void onClick(View v) {
		// Any click other than confirm can only come from the back button here, so it closes the
		// screen; the confirm branch does not call finish itself.
		if (v.getId() == R.id.ibtn_confirm) {
			mUserInfo.setNiceName(mEtUserInfo.getText().toString().trim());
			NetworkUtil.updateUserInfo(this, mUserInfo, true);
		} else {
			finish();
		}
	}

}
