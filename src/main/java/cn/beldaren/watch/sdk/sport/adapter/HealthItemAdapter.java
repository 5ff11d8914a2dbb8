/*
 * Binds a list of health entries to rows that show each entry's name and icon. getView inflates
 * the row layout only when no recycled view is offered, keeps its two child views in a ViewHolder
 * stored as the view's tag, and refills them from the entry at that position. Binding also writes
 * the row position into the entry as its item id, so the list is changed as it is displayed.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.sport.entity.HealthListEntity;

import java.util.ArrayList;

public class HealthItemAdapter extends BaseAdapter {
    private ArrayList<HealthListEntity> mHealthListEntities;
    private Context mContext;

    public HealthItemAdapter(Context context, ArrayList<HealthListEntity> clockListEntities) {
        this.mContext = context;
        this.mHealthListEntities = clockListEntities;
    }

    @Override
    public int getCount() {
        return mHealthListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read entries from the list given to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_function_item, viewGroup, false);
            holder.tvHealthItemName = convertView.findViewById(R.id.tv_home_list_item_function_name);
            holder.imvHealthIcon = convertView.findViewById(R.id.img_home_list_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The id follows the current position: if the list is reordered, an entry's id changes
        // only when its row is bound again.
        mHealthListEntities.get(position).setHealthItemId(position);
        holder.tvHealthItemName.setText(mHealthListEntities.get(position).getHealthItemName());
        holder.imvHealthIcon.setImageResource(mHealthListEntities.get(position).getHealthItemIconRsId());
        return convertView;
    }

    private class ViewHolder {
        private TextView tvHealthItemName;
        private ImageView imvHealthIcon;
    }
}
