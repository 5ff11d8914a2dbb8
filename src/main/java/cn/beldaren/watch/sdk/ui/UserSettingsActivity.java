/*
 * Shows a settings list built from two string-array resources and opens a screen for the tapped
 * row. onCreate inflates the layout, binds the views in setView and then fills the list in
 * initData. A row tap indexes SETTING_SCREENS by position, and the back button finishes.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.DeviceSettingsListAdapter;
import cn.beldaren.watch.sdk.entitiy.DeviceSettingListEntity;
import cn.beldaren.watch.sdk.sport.ui.StepSetGoalsActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class UserSettingsActivity extends Activity implements View.OnClickListener, AdapterView
        .OnItemClickListener {
    /**
     * The screen each row of str_device_settings opens, in the order of the rows.
     */
    private static final Class<?>[] SETTING_SCREENS = {DeviceListActivity.class, StepSetGoalsActivity.class,
            SportsDetailsActivity.class, SportWeekPlanActivity.class, GameManageActivity.class, FingerCoordinateActivity.class};
    private ImageButton mBtnDeviceSettingsBack;
    private ListView mListDeviceSettings;

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Pairs name i with content i; the content array needs at least as many entries as the name
     * array, or ArrayIndexOutOfBoundsException is thrown.
     */
    private ArrayList<DeviceSettingListEntity> getDeviceSettingEntities() {
        ArrayList<DeviceSettingListEntity> deviceSettingListDatas = new ArrayList<DeviceSettingListEntity>();
        String[] deviceSettingNameArray = getResources().getStringArray(R.array.str_device_settings);
        String[] deviceSettingContentArray = getResources().getStringArray(R.array.str_device_settings_content);
        for (int i = 0; i < deviceSettingNameArray.length; i++) {
            deviceSettingListDatas.add(new DeviceSettingListEntity(deviceSettingNameArray[i], deviceSettingContentArray[i]));
        }
        return deviceSettingListDatas;
    }

    private void initData() {
        DeviceSettingsListAdapter deviceSettingsListAdapter = new DeviceSettingsListAdapter(this, getDeviceSettingEntities());
        mListDeviceSettings.setAdapter(deviceSettingsListAdapter);
        mListDeviceSettings.setOnItemClickListener(this);
    }

    private void setView() {
        mBtnDeviceSettingsBack = findViewById(R.id.btn_device_settings_back);
        mBtnDeviceSettingsBack.setOnClickListener(this);
        mListDeviceSettings = findViewById(R.id.list_device_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // setView must run first because initData uses mListDeviceSettings.
        setView();
        initData();
    }

    /**
     * The row position is the index into SETTING_SCREENS, so row 0 opens DeviceListActivity and
     * row 5 opens FingerCoordinateActivity; a row past the sixth would throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("设置点击item:" + position);
        startActivity(new Intent(this, SETTING_SCREENS[position]));
    }
}
