/*
 * Holds the watch's alarm list for display and applies single-entry insert, delete and update
 * changes to it, each followed by a view refresh. The adapter keeps its own ArrayList, filled from
 * the constructor argument, and getView writes each entry's list index into the entry through
 * setPosition. deleteItem and updateItem later match entries by that stored position, so they
 * depend on the indices written at the last bind. handleClockEntity and updateClockListEntities
 * both finish by handing the internal list to the ClockListItemClickListener.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.listener.clock.ClockListItemClickListener;
import cn.beldaren.watch.sdk.listener.clock.ClockSwitchManageListener;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 手表主界面所有闹钟列表Adapter
 */
public class ClockManageListAdapter extends BaseAdapter {

    private ClockListItemClickListener mClockListItemClickListener;
    private Context mContext;
    /**
     * A separate ArrayList from the caller's, though the entries themselves are shared references.
     */
    private ArrayList<ClockListEntity> mClockListEntities;

    /**
     * 构造方法
     *
     * @param context
     */
    public ClockManageListAdapter(Context context, ArrayList<ClockListEntity> clockListEntities, ClockListItemClickListener clockListItemClickListener) {
        this.mContext = context;
        // Because of this copy, later changes to the caller's list do not change what is shown
        // until updateClockListEntities is called.
        mClockListEntities = new ArrayList<>();
        mClockListEntities.addAll(clockListEntities);
        this.mClockListItemClickListener = clockListItemClickListener;
    }

    /**
     * Removes every entry whose stored position equals the given one; i-- steps back after a
     * removal so the element shifted into slot i is checked too. Example: stored positions [0,1,1]
     * with target 1 removes index 1, rechecks index 1, removes it again and leaves [0].
     */
    private void deleteItem(ClockListEntity clockListEntity) {
        for (int i = 0; i < mClockListEntities.size(); i++) {
            if (mClockListEntities.get(i).getPosition() == clockListEntity.getPosition()) {
                mClockListEntities.remove(i--);
            }
        }
        LogUtil.d("allClocks:" + mClockListEntities.toString());
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end without sorting; the new entry's position is only set once getView binds
     * it.
     */
    private void insertItem(ClockListEntity clockListEntity) {
        mClockListEntities.add(clockListEntity);
        LogUtil.d("allClocks:" + mClockListEntities.toString());
        this.notifyDataSetChanged();
    }

    /**
     * Replaces each entry with a matching stored position by the given object, so the list then
     * holds the caller's instance.
     */
    private void updateItem(ClockListEntity clockListEntity) {
        for (int i = 0; i < mClockListEntities.size(); i++) {
            if (mClockListEntities.get(i).getPosition() == clockListEntity.getPosition()) {
                mClockListEntities.set(i, clockListEntity);
            }
        }
        LogUtil.d("allClocks:" + mClockListEntities.toString());
        this.notifyDataSetChanged();
    }

    public ArrayList<ClockListEntity> getClockListEntities() {
        // Returns the live internal list, not a copy.
        return mClockListEntities;
    }

    @Override
    public int getCount() {
        return mClockListEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_clock_manage_list_item, parent, false);
            viewHolder.tvClockTime = convertView.findViewById(R.id.tv_clock_time);
            viewHolder.tvClockWhen = convertView.findViewById(R.id.tv_clock_time_when);
            viewHolder.switchClock = convertView.findViewById(R.id.switch_clock);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Writes the row index into the entity, which is the value deleteItem and updateItem match
        // on; an entry that was never bound keeps whatever position it had.
        mClockListEntities.get(position).setPosition(position);

        viewHolder.tvClockTime.setText(mClockListEntities.get(position).getTime());
        viewHolder.tvClockWhen.setText(mClockListEntities.get(position).getTimeWhen());
        viewHolder.switchClock.setChecked(mClockListEntities.get(position).isChecked());
        // A new listener is set on every bind, so a recycled switch is tied to the entry it now
        // shows.
        viewHolder.switchClock.setOnCheckedChangeListener(new ClockSwitchManageListener(mContext, mClockListEntities.get(position)));

        LogUtil.d("clock:" + mClockListEntities.get(position).toString());
        return convertView;
    }


    public void handleClockEntity(ClockListEntity clockListEntity) {
        // Any state other than the three listed changes nothing, yet the listener below is still
        // called with the list.
        switch (clockListEntity.getCrudState()) {
            case CrudState.CRUD_INSERT:
                insertItem(clockListEntity);
                break;
            case CrudState.CRUD_DELETE:
                deleteItem(clockListEntity);
                break;
            case CrudState.CRUD_UPDATE:
                updateItem(clockListEntity);
                break;
        }
        mClockListItemClickListener.updateClockListEntities(getClockListEntities());
    }

    public void updateClockListEntities(ArrayList<ClockListEntity> clockListEntities) {
        mClockListEntities.clear();
        // Sorts the caller's list in place by the entries' natural ordering before copying it, so
        // the argument itself ends up reordered.
        Collections.sort(clockListEntities);//Collections类中提供的sort方法，可以对任何list集合进行自动排序，
        mClockListEntities.addAll(clockListEntities);
        notifyDataSetChanged();

        mClockListItemClickListener.updateClockListEntities(getClockListEntities());
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvClockTime, tvClockWhen;
        private Switch switchClock;
    }
}
