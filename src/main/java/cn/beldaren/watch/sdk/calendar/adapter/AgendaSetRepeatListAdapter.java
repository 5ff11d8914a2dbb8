/*
 * Backs a list of repeat options, each row showing the option's text and a checkbox that mirrors
 * the entity's checked flag. It only reads the caller's list and changes no entity, so a flag
 * change shows only once other code updates the entity and the list is redrawn.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.CircleTypeSetRepeatEntity;

import java.util.ArrayList;

public class AgendaSetRepeatListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CircleTypeSetRepeatEntity> mClockSetRepeatListEntities;

    public AgendaSetRepeatListAdapter(Context context, ArrayList<CircleTypeSetRepeatEntity> clockSetRepeatListEntities) {
        mContext = context;
        mClockSetRepeatListEntities = clockSetRepeatListEntities;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows.
        return mClockSetRepeatListEntities.size();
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
        ViewHolder holder;
        // The holder caches both child views so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_clock_set_repeat_item, parent, false);
            holder.tvClockSetRepeat = convertView.findViewById(R.id.tv_clock_set_repeat);
            holder.checkBoxSetRepeat = convertView.findViewById(R.id.checkbox_set_repeat);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvClockSetRepeat.setText(mClockSetRepeatListEntities.get(position).getSetRepeat());
        // The checkbox is set on both branches because a recycled row would otherwise keep the
        // checked state of the row it last showed.
        if (mClockSetRepeatListEntities.get(position).isChecked()) {
            holder.checkBoxSetRepeat.setChecked(true);
        } else {
            holder.checkBoxSetRepeat.setChecked(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvClockSetRepeat;
        private CheckBox checkBoxSetRepeat;
    }
}
