/*
 * Birthday editor that preloads a wheel date picker from the user info passed in the intent and
 * writes each picked date back into that object as a yyyy-MM-dd string. The confirm button sends
 * the edited object through NetworkUtil.updateUserInfo; the back button closes without sending.
 * onCreate reads the intent extras before setView because setView dereferences mUserInfo, so the
 * intent must carry "userInfo".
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
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserInfoBirthdayEditActivity extends Activity implements View.OnClickListener,
        WheelDatePicker.OnDateSelectedListener {

    private String mStrTittle;
    private TextView mTvUserInfoEditBirthdayTittle;
    private ImageButton mBtnUserInfoEditBirthdayBack;
    private ImageButton mBtnConfirm;
    private WheelDatePicker mWheelDatePicker;
    /**
     * Taken from the starting intent; picked dates change this object, and only confirm passes it
     * on to NetworkUtil.
     */
    private UserInfoEntity mUserInfo;
    /**
     * One pattern is used both to parse the stored birthday and to format picked dates, so both
     * sides use the same text form.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit_birthday);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("userInfo");
        //设置View
        setView();
        //init data
        initData();

        //设置沉浸式 状态栏为黑色
        StatusBarCompat.compat(UserInfoBirthdayEditActivity.this, 0xFF000000);
    }

    private void initData() {
        mTvUserInfoEditBirthdayTittle.setText(mStrTittle);
        mBtnUserInfoEditBirthdayBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void setView() {
        mTvUserInfoEditBirthdayTittle = findViewById(R.id.tv_title);
        mBtnUserInfoEditBirthdayBack = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mWheelDatePicker = findViewById(R.id.data_wheel_picker);
        mWheelDatePicker.setOnDateSelectedListener(this);
        String dateString = mUserInfo.getBirthday();
        if (TextUtils.isEmpty(dateString)){
            // With no stored birthday the picker keeps its default date.
            return;
        }
        Date date = null;
        try {
            date= sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure is printed and leaves date null, so the picker keeps its default as in
        // the empty case.
        if (date==null){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added. For example, "1990-05-17" gives year
        // 1990, month 4 + 1 = 5, day 17.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mWheelDatePicker.setYear(year);
        mWheelDatePicker.setMonth(month);
        mWheelDatePicker.setSelectedDay(day);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_confirm) {
            // Sends the object as edited by onDateSelected; if no date was picked, the birthday it
            // held on arrival is sent.
            NetworkUtil.updateUserInfo(this, mUserInfo, true);
        } else {
            finish();
        }
    }

    @Override
    public void onDateSelected(WheelDatePicker picker, Date date) {
        LogUtil.d(date.toString());
        // For example, picking 17 May 1990 stores "1990-05-17", the same form setView parses.
        mUserInfo.setBirthday(sdf.format(date));
    }
}
