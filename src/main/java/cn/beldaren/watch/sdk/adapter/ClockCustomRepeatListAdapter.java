/*
 * Binds a list of custom repeat options to rows that hold a text label and a check box. getView
 * inflates a row only when no recycled view is given and caches both child views in a ViewHolder
 * stored as the tag. It then writes the label and checked state from the entity at that position.
 * The entity list is held by reference, so a caller that flips an entity's checked flag and
 * refreshes the adapter sees the box follow.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.ClockCustomRepeatEntity;

import java.util.ArrayList;

/**
 * 自定义重复闹钟
 */
public class ClockCustomRepeatListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller, not copied; its size equals the row count.
     */
    private ArrayList<ClockCustomRepeatEntity> mClockCustomRepeatListEntities;

    /**
     * 构造方法
     *
     * @param context
     */
    public ClockCustomRepeatListAdapter(Context context, ArrayList<ClockCustomRepeatEntity> customRepeatListEntities) {
        this.mContext = context;
        this.mClockCustomRepeatListEntities = customRepeatListEntities;
    }

    @Override
    public int getCount() {
        return mClockCustomRepeatListEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_clock_custom_repeat_item, parent, false);
            viewHolder.tvClockCustomRepeat = convertView.findViewById(R.id.tv_clock_custom_repeat);
            viewHolder.checkBoxCustomRepeat = convertView.findViewById(R.id.checkbox_custom_repeat);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //设置控件的值
        viewHolder.tvClockCustomRepeat.setText(mClockCustomRepeatListEntities.get(position).getCustomRepeat());
        // Both states are set explicitly, so a recycled row whose box was checked for another
        // entry is cleared when this entry is unchecked.
        if (mClockCustomRepeatListEntities.get(position).isChecked()) {
            viewHolder.checkBoxCustomRepeat.setChecked(true);
        } else {
            viewHolder.checkBoxCustomRepeat.setChecked(false);
        }
        return convertView;
    }



    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvClockCustomRepeat;
        private CheckBox checkBoxCustomRepeat;
    }
}
