/*
 * Lists watch devices, each row showing a name, an icon and a status text. getView inflates a row
 * only when no recycled view is passed, caches the three child views in a ViewHolder stored as the
 * tag, and fills them from the entity at that position. The status comes from comparing the
 * entry's address with the bound watch address returned by WatchBindManager, which is queried once
 * for each bound row.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.DeviceListEntity;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;

import java.util.ArrayList;

/**
 * 手表设备列表Adapter
 */
public class DeviceListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; the row count is its size.
     */
    private ArrayList<DeviceListEntity> mDeviceListEntities;

    /**
     * 构造方法
     *
     * @param context           Context
     * @param deviceListEntities List对象
     */
    public DeviceListAdapter(Context context, ArrayList<DeviceListEntity> deviceListEntities) {
        this.mContext = context;
        this.mDeviceListEntities = deviceListEntities;
    }

    @Override
    public int getCount() {
        return mDeviceListEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_device_list_item, parent, false);
            viewHolder.tvDeviceName = convertView.findViewById(R.id.tv_device_list_item_name);
            viewHolder.imvDeviceIcon = convertView.findViewById(R.id.img_device_list_item_icon);
            viewHolder.tvDeviceStatus = convertView.findViewById(R.id.tv_device_list_item_status);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置控件的值
        viewHolder.tvDeviceName.setText(mDeviceListEntities.get(position).getDeviceName());
        // getDeviceRsId must return a drawable resource id.
        viewHolder.imvDeviceIcon.setImageResource(mDeviceListEntities.get(position).getDeviceRsId());

        // equals is called on the entry's address, so that address must not be null; a null bound
        // address simply makes the row not current.
        boolean current = mDeviceListEntities.get(position).getDeviceMac().equals(WatchBindManager.getInstance().getBindWatchAddress(mContext));
        // Text and color are both chosen from the same flag, so a recycled row switches both
        // together. Example: an entry whose address equals the bound one gets device_current and
        // the first color, and every other entry gets device_disabled and the second.
        viewHolder.tvDeviceStatus.setText(mContext.getResources().getString(current ? R.string.device_current : R.string.device_disabled));
        viewHolder.tvDeviceStatus.setTextColor(current ? 0xFF2CD3CB : 0x32FFFFFF);
        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvDeviceName;
        private ImageView imvDeviceIcon;
        private TextView tvDeviceStatus;
    }

}
