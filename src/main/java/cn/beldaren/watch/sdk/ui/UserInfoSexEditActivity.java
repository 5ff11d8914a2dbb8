/*
 * Picks the user's sex from a list. initData builds one SexChooseEntity per string in the
 * str_sex_list_content array, shows them through SexListAdapter, and pre-checks a row from the
 * "intentContentKey" text. Tapping a row clears every check and then checks only that row, so at
 * most one row is ever checked. Confirm maps the first checked row to a sex code and sends the
 * entity through NetworkUtil.updateUserInfo. If no row is checked, or on back, the screen closes.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.SexListAdapter;
import cn.beldaren.watch.sdk.entitiy.SexChooseEntity;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.NetworkUtil;

import java.util.ArrayList;

/**
 * 类描述：用户信息性别编辑界面 <br>
 */
public class UserInfoSexEditActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView mTvUserInfoEditTittle;
	private ImageButton mBtnCancel;
	private ImageButton mBtnConfirm;
	private String mStrUserInfoTittle;
	private String mStrUserInfoContent;
	private ArrayList<SexChooseEntity> mSexEntities;
	private ListView mListSex;
	private BaseAdapter mSexListAdapter;

	private UserInfoEntity mUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra(
				"userInfo");
		setContentView(R.layout.activity_user_info_edit_sex);

		mStrUserInfoTittle = getIntent().getStringExtra(
				"intentTittleKey");
		mStrUserInfoContent = getIntent().getStringExtra(
				"intentContentKey");

		setView();
		initData();

		StatusBarCompat.compat(this, 0xff000000);
	}

	private void initData() {

		mTvUserInfoEditTittle.setText(mStrUserInfoTittle);
		mSexEntities = getSexListContent();
		mSexListAdapter = new SexListAdapter(this, mSexEntities);
		mListSex.setAdapter(mSexListAdapter);

		mBtnCancel.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		mListSex.setOnItemClickListener(this);

		// With no current value no row is pre-checked, and confirming before any tap just closes
		// the screen.
		if (TextUtils.isEmpty(mStrUserInfoContent))
			return;

		SexChooseEntity sexChooseEntity = null;

		// Only an exact match with the male string selects row 0, and any other non-empty text
		// selects row 1. The array therefore needs the male entry first and at least two entries.
		if (mStrUserInfoContent.equals(getResources().getString(
				R.string.str_user_info_edit_sex_male))) {
			sexChooseEntity = mSexEntities.get(0);
		} else {
			sexChooseEntity = mSexEntities.get(1);
		}
		// The checked state lives on the entity itself; notifyDataSetChanged makes the adapter
		// redraw the list with it.
		sexChooseEntity.setChecked(true);

		mSexListAdapter.notifyDataSetChanged();
	}

	/**
	 * The order of the resource array fixes the row index that onClick turns into the sex code.
	 */
	private ArrayList<SexChooseEntity> getSexListContent() {
		ArrayList<SexChooseEntity> entities = new ArrayList<SexChooseEntity>();
		String[] contents = getResources().getStringArray(
				R.array.str_sex_list_content);
		for (int i = 0; i < contents.length; i++) {
			SexChooseEntity entity = new SexChooseEntity(contents[i]);
			entities.add(entity);
		}
		return entities;
	}

	private void setView() {
		// 标题
		mTvUserInfoEditTittle = findViewById(R.id.tv_title);
		mListSex = findViewById(R.id.list_user_info_sex);
		mBtnCancel = findViewById(R.id.ibtn_back);
		mBtnConfirm = findViewById(R.id.ibtn_confirm);
		mBtnConfirm.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_confirm) {
			// Scans in row order and acts on the first checked row. The return skips the finish
			// below, so this method does not close the screen after a successful confirm.
			for (int i = 0; i < mSexEntities.size(); i++) {
				if (mSexEntities.get(i).isChecked()) {
					//第0行为男(1),其余为女(0)
					mUserInfo.setSex(i == 0 ? 1 : 0);
					NetworkUtil.updateUserInfo(this, mUserInfo, true);
					return;
				}
			}
		}
		// Reached for the back button and for a confirm with no checked row.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.d("onItemClick:" + position);
		// Clearing every row first keeps the selection single, so confirm finds exactly the tapped
		// entity.
		for (SexChooseEntity entity : mSexEntities) {
			entity.setChecked(false);
		}

		mSexEntities.get(position).setChecked(true);
		mSexListAdapter.notifyDataSetChanged();
	}
}
