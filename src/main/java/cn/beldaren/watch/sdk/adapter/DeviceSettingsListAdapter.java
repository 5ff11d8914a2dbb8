/*
 * Binds a list of device setting entries to rows with two texts, a name and its content. getView
 * inflates a row only when no recycled view is given, keeps both text views in a ViewHolder stored
 * as the row's tag, and writes both texts from the entity at that position on every call. The list
 * is held by reference, so the caller's edits show after the adapter is told the data changed.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.DeviceSettingListEntity;

import java.util.ArrayList;

/**
 * 手表设备设置项Adapter
 */
public class DeviceSettingsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Not copied; the row count is its size, with no extra rows.
     */
    private ArrayList<DeviceSettingListEntity> mDeviceSettingListEntities;

    /**
     * 构造方法
     *
     * @param context           Context
     * @param deviceSettingListEntities List对象
     */
    public DeviceSettingsListAdapter(Context context, ArrayList<DeviceSettingListEntity> deviceSettingListEntities) {
        this.mContext = context;
        this.mDeviceSettingListEntities = deviceSettingListEntities;
    }

    @Override
    public int getCount() {
        return mDeviceSettingListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //在每次需要创建布局时，给convertView赋值一个布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_setting_list_item, parent, false);
            viewHolder.tvDeviceSettingName = convertView.findViewById(R.id.tv_device_setting_item_name);
            viewHolder.tvDeviceSettingContent = convertView.findViewById(R.id.tv_device_setting_item_content);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //设置控件的值
        viewHolder.tvDeviceSettingName.setText(mDeviceSettingListEntities.get(position).getDeviceSettingName());
        // Both texts are written each time, so a recycled row never keeps the previous entry's
        // content.
        viewHolder.tvDeviceSettingContent.setText(mDeviceSettingListEntities.get(position).getDeviceSettingContent());

        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvDeviceSettingName;
        private TextView tvDeviceSettingContent;
    }

}
