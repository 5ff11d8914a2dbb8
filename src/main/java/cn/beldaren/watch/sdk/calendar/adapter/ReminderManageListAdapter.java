/*
 * Backs a reminder management list and keeps its own copy of the reminders. It changes that copy
 * on insert, update and delete requests and reports the list to a ReminderListItemClickListener
 * after each change. Rows show reminder text, trigger time and repeat type, plus a switch whose
 * changes go to a ReminderSwitchManageListener bound to that row's entity. handleReminderEntity
 * routes one entity by its CRUD state, and updateReminderListEntities replaces the whole list in
 * sorted order.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.listener.reminder.ReminderListItemClickListener;
import cn.beldaren.watch.sdk.listener.reminder.ReminderSwitchManageListener;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ReminderManageListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ReminderListEntity> mReminderListEntities;
    private ReminderListItemClickListener mReminderListItemClickListener;


    public ReminderManageListAdapter(Context context, ArrayList<ReminderListEntity> reminderListEntities,
                                     ReminderListItemClickListener reminderListItemClickListener) {
        mContext = context;
        // Copies the entries into a new list so later changes to the caller's list don't alter the
        // rows; the entity objects themselves are shared.
        mReminderListEntities = new ArrayList<>();
        mReminderListEntities.addAll(reminderListEntities);
        mReminderListItemClickListener = reminderListItemClickListener;
    }

    @Override
    public int getCount() {
        return mReminderListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it skip the redraw.
     */
    public ArrayList<ReminderListEntity> getReminderListEntities() {
        return mReminderListEntities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_agenda_list_item, parent, false);
            holder.tvReminder = convertView.findViewById(R.id.tv_reminder);
            holder.tvTime = convertView.findViewById(R.id.tv_agenda_time);
            holder.tvCircleType = convertView.findViewById(R.id.tv_circle_type);
            holder.switchAgenda = convertView.findViewById(R.id.switch_agenda);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Saves the row index in the entity. updateItem and deleteItem match on this value, so
        // it is only correct after the entity has been drawn.
        mReminderListEntities.get(position).setPosition(position);

        holder.tvReminder.setText(mReminderListEntities.get(position).getReminder());
        holder.tvTime.setText(mReminderListEntities.get(position).getTriggerTime());
        holder.tvCircleType.setText(mReminderListEntities.get(position).getCircleType());
        holder.switchAgenda.setChecked(mReminderListEntities.get(position).isChecked());
        // A fresh listener bound to this row's entity replaces any listener left on a recycled
        // row.
        holder.switchAgenda.setOnCheckedChangeListener(new ReminderSwitchManageListener(mContext, mReminderListEntities.get(position)));

        LogUtil.d("日程管理 显示:" + mReminderListEntities.get(position).toString());
        return convertView;
    }

    /**
     * States other than insert, delete and update change nothing, but the listener is still sent
     * the current list.
     */
    public void handleReminderEntity(ReminderListEntity reminderListEntity) {
        int crudState = reminderListEntity.getCrudState();
        switch (crudState) {
            case CrudState.CRUD_INSERT:
                insertItem(reminderListEntity);
                break;
            case CrudState.CRUD_DELETE:
                deleteItem(reminderListEntity);
                break;
            case CrudState.CRUD_UPDATE:
                updateItem(reminderListEntity);
                break;
            default:
                break;
        }
        // The same internal list object is passed every time, so the listener sees later changes
        // too.
        mReminderListItemClickListener.updateReminderListEntities(getReminderListEntities());
    }

    public void updateReminderListEntities(ArrayList<ReminderListEntity> reminderListEntities) {
        mReminderListEntities.clear();
        // Sorts the caller's list in place by ReminderListEntity's natural order before copying
        // it, so the caller's own list is reordered as well.
        Collections.sort(reminderListEntities);
        mReminderListEntities.addAll(reminderListEntities);
        notifyDataSetChanged();

        mReminderListItemClickListener.updateReminderListEntities(getReminderListEntities());
    }

    /**
     * Appends at the end without sorting, so a new entry stays last until the next full update.
     */
    private void insertItem(ReminderListEntity reminderListEntity) {
        mReminderListEntities.add(reminderListEntity);
        LogUtil.d("日程管理 add to list reminderListEntity:" + reminderListEntity.toString());
        notifyDataSetChanged();
    }

    private void updateItem(ReminderListEntity reminderListEntity) {
        for (int i = 0; i < mReminderListEntities.size(); i++) {
            // Every entry with an equal position is replaced, so if two entries share a position,
            // both become the same object.
            if (mReminderListEntities.get(i).getPosition() == reminderListEntity.getPosition()) {
                mReminderListEntities.set(i, reminderListEntity);
            }
        }
        LogUtil.d("allClocks:" + mReminderListEntities.toString());
        notifyDataSetChanged();
    }

    private void deleteItem(ReminderListEntity reminderListEntity) {
        for (int i = 0; i < mReminderListEntities.size(); i++) {
            if (mReminderListEntities.get(i).getPosition() == reminderListEntity.getPosition()) {
                // Decrementing i after a removal stops the loop from skipping the entry that
                // shifts into slot i. For example, removing index 2 of 5 moves the old index 3 to
                // 2, which is checked next.
                mReminderListEntities.remove(i--);
            }
        }
        LogUtil.d("allClocks:" + mReminderListEntities.toString());
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tvReminder;
        private TextView tvTime;
        private TextView tvCircleType;
        private Switch switchAgenda;
    }
}
