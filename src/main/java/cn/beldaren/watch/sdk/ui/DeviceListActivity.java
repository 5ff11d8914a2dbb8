/*
 * Shows the selectable devices, built from three parallel resource arrays, and reacts to a tap by
 * comparing the row's MAC address with the address of the watch currently bound. A match opens the
 * device management screen; any other address hands both addresses to a bottom dialog. onCreate
 * must find the views before initData wires the adapter and listeners to them, and the back button
 * is the only view routed to onClick.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.DeviceListAdapter;
import cn.beldaren.watch.sdk.entitiy.DeviceListEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class DeviceListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds the MAC of the last tapped row; starts empty until the first tap.
     */
    private String mSelectedMac = "";
    private ImageButton mBtnBack;
    private ListView mDeviceList;
    private Handler handler = new Handler();
    private ArrayList<DeviceListEntity> mDevList = null;
    private DeviceListAdapter mDevAdapter = null;

    /**
     * Entry i pairs name i, icon i and MAC i, and the loop runs over the names, so the MAC array
     * must have at least as many entries or indexing throws; a missing icon resolves to resource
     * id 0.
     */
    private ArrayList<DeviceListEntity> getDevices() {
        ArrayList<DeviceListEntity> devices = new ArrayList<>();
        final TypedArray deviceIcons = getResources().obtainTypedArray(R.array.str_device_icons);
        String[] deviceNames = getResources().getStringArray(R.array.str_device_names);
        String[] deviceMacs = getResources().getStringArray(R.array.str_device_macs);

        for (int i = 0; i < deviceNames.length; ++i) {
            DeviceListEntity entity = new DeviceListEntity(deviceNames[i], deviceIcons.getResourceId(i, 0), deviceMacs[i]);
            devices.add(entity);
        }
        // Recycled only after every icon id has been read, since a recycled TypedArray must not be
        // used again.
        deviceIcons.recycle();
        return devices;
    }

    private void initData() {
        mDevList = getDevices();
        mDevAdapter = new DeviceListAdapter(this, mDevList);
        mDeviceList.setAdapter(mDevAdapter);
        mDeviceList.setOnItemClickListener(this);
        mBtnBack.setOnClickListener(this);
    }

    private void setView() {
        mDeviceList = findViewById(R.id.list_devices);
        mBtnBack = findViewById(R.id.btn_device_list_back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        setView();
        initData();

        StatusBarCompat.compat(DeviceListActivity.this, Color.BLACK);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The log reads the name straight from the row view, which expects every row layout to
        // contain tv_device_list_item_name.
        LogUtil.d("click device list item positon:" + position + "--deviceType:" + ((TextView) view.findViewById(R.id.tv_device_list_item_name)).getText());
        //1.获取点击设备的Mac地址
        mSelectedMac = mDevList.get(position).getDeviceMac();
        //2.获取当前手表绑定设备的Mac地址
        String watchMac = WatchBindManager.getInstance().getBindWatchAddress(DeviceListActivity.this);
        //3.判断是否是同一个设备
        if (mSelectedMac.equals(watchMac)) {
            // Same address means the tapped device is already the bound watch, so its management
            // screen opens; because equals is called on the picked MAC, a null bound address
            // compares unequal and takes the dialog branch instead of throwing.
            Intent intent = new Intent(DeviceListActivity.this, UserDeviceManageActivity.class);
            startActivity(intent);
        } else {
            // Different device: the dialog takes the new (picked) address first, then the bound one.
            DialogManager.getInstance().startBottomActivityWhileDevStart(this, mSelectedMac, watchMac);
        }
    }
}
