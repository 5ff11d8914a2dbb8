/*
 * Shows the finished reminders in a list and keeps a private copy of them. Callers push changes
 * through handleReminderEntity, which applies an insert, update or delete, or through
 * updateReminderListEntities, which replaces the whole list. Both then pass the list back to the
 * item-click listener. Each row's delete button shows a loading dialog and sends a delete request
 * through ClockAgendaCrudUtils. Success and failure both close the dialog and ask the hosting
 * AgendaManagerActivity to reload; failure also posts a toast with the watch's state code.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.listener.reminder.OnCrudReminderDataListener;
import cn.beldaren.watch.sdk.listener.reminder.ReminderListItemClickListener;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.ui.agenda.AgendaManagerActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 已完成日程列表
 */
public class ReminderManageListDoneAdapter extends BaseAdapter {
    /**
     * The adapter's own list; getCount, getView and the CRUD helpers all read and change this
     * instance.
     */
    private ArrayList<ReminderListEntity> mReminderListEntities;
    private Context mContext;
    private ReminderListItemClickListener mReminderListItemClickListener;
    private LoadingDialog mLoadingDialog;

    public ReminderManageListDoneAdapter(Context context, ArrayList<ReminderListEntity> reminderListEntities,
                                         ReminderListItemClickListener reminderListItemClickListener) {
        mContext = context;
        // The constructor copies into a new list, so later changes to the caller's list do not
        // show up here.
        mReminderListEntities = new ArrayList<>();
        mReminderListEntities.addAll(reminderListEntities);
        mReminderListItemClickListener = reminderListItemClickListener;
        // The context must be an Activity, or this cast throws; the same dialog is reused for
        // every row's delete.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog((Activity) mContext, false);
    }

    /**
     * 删除神经元
     *
     * @param reminderListEntity
     */
    private void deleteItem(ReminderListEntity reminderListEntity) {
        // Matches on the stored position field, not on the list index, so an entry is found only
        // if getView has stamped it.
        for (int i = 0; i < mReminderListEntities.size(); i++) {
            int position = mReminderListEntities.get(i).getPosition();
            if (position == reminderListEntity.getPosition()) {
                // The post-decrement steps back after each removal. The next pass then checks the
                // element that moved into slot i, so every match is removed. For example, deleting
                // position 1 from [0,1,1] removes index 1, i returns to 1, and the old third
                // element is checked next.
                mReminderListEntities.remove(i--);
            }
        }
        LogUtil.d("allClocks:" + mReminderListEntities.toString());
        notifyDataSetChanged();
    }

    /**
     * 插入神经元
     *
     * @param reminderListEntity
     */
    private void insertItem(ReminderListEntity reminderListEntity) {
        mReminderListEntities.add(reminderListEntity);
        LogUtil.d("日程管理 add to list reminderListEntity:" + reminderListEntity.toString());
        notifyDataSetChanged();
    }

    /**
     * 更新页面
     */
    private void updateUi() {
        // The reload runs only when the context is an AgendaManagerActivity. It is posted with
        // runOnUiThread because the delete callbacks that call it may arrive off the main thread.
        if (mContext instanceof AgendaManagerActivity) {
            ((AgendaManagerActivity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 更新页面
                    ((AgendaManagerActivity)mContext).loadReminderListByCurrentSelectedDate();
                }
            });
        } else {
            LogUtil.d("日程提醒 switch 不是AgendaManagerActivity页面");
        }
    }

    /**
     * 更新神经元
     *
     * @param reminderListEntity
     */
    private void updateItem(ReminderListEntity reminderListEntity) {
        // Replaces every entry whose stored position matches. An entity with no match changes
        // nothing, but the adapter is still refreshed.
        for (int i = 0; i < mReminderListEntities.size(); i++) {
            int position = mReminderListEntities.get(i).getPosition();
            if (position == reminderListEntity.getPosition()) {
                mReminderListEntities.set(i, reminderListEntity);
            }
        }
        LogUtil.d("allClocks:" + mReminderListEntities.toString());
        notifyDataSetChanged();
    }

    /**
     * 删除、更新、添加底层对应的神经元
     */
    public void handleReminderEntity(ReminderListEntity reminderListEntity) {
        // A state value other than the three cases changes no entries. The listener is still
        // called afterwards with the live list.
        int crudState = reminderListEntity.getCrudState();
        // 0: 添加, 1: 删除, 2: 更新
        switch (crudState) {
            case CrudState.CRUD_INSERT:
                insertItem(reminderListEntity);
                break;

            case CrudState.CRUD_UPDATE:
                updateItem(reminderListEntity);
                break;

            case CrudState.CRUD_DELETE:
                deleteItem(reminderListEntity);
                break;
        }
        // 回调接口
        mReminderListItemClickListener.updateReminderListEntities(getReminderListEntities());
    }

    public void updateReminderListEntities(ArrayList<ReminderListEntity> reminderListEntities) {
        mReminderListEntities.clear();
        // Sorts the caller's list in place before copying, so the argument's order changes too;
        // the entity type must be Comparable.
        Collections.sort(reminderListEntities);
        mReminderListEntities.addAll(reminderListEntities);
        notifyDataSetChanged();
        // 回调接口
        mReminderListItemClickListener.updateReminderListEntities(getReminderListEntities());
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
        // The row index is used as the id, so ids shift when entries are removed.
        return position;
    }

    public ArrayList<ReminderListEntity> getReminderListEntities() {
        // Returns the internal list itself, so anything the listener does to it changes what the
        // adapter shows.
        return mReminderListEntities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_agenda_list_done_item, parent, false);
            holder.tvReminder = convertView.findViewById(R.id.tv_reminder);
            holder.tvTime = convertView.findViewById(R.id.tv_agenda_time);
            holder.tvCircleType = convertView.findViewById(R.id.tv_circle_type);
            holder.btnDeleteDoneReminder = convertView.findViewById(R.id.btn_delete_done_reminder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Stamps the entry with its current row index. deleteItem and updateItem match on this
        // value, so it only holds for rows that have been bound.
        mReminderListEntities.get(position).setPosition(position);

        holder.tvReminder.setText(mReminderListEntities.get(position).getReminder());
        holder.tvTime.setText(mReminderListEntities.get(position).getTriggerTime());
        holder.tvCircleType.setText(mReminderListEntities.get(position).getCircleType());
        // The click handler captures this row's position at bind time. It does not remove the
        // entry locally; the row changes only when updateUi reloads the page.
        holder.btnDeleteDoneReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示loading弹窗
                mLoadingDialog.show(() -> Toast.makeText(mContext, "删除日程失败:超时", Toast.LENGTH_LONG).show());

                // 更新底层数据
                ReminderListEntity reminderListEntity = mReminderListEntities.get(position);
                // The entity is marked for deletion before the request is sent, and the entity
                // object in the list is changed as well.
                reminderListEntity.setCrudState(CrudState.CRUD_DELETE);

                // 提交删除请求
                ClockAgendaCrudUtils.getInstance().deleteReminderToWatchByPhone(reminderListEntity, new OnCrudReminderDataListener() {
                    // Closes the dialog before asking the activity to reload.
                    @Override
                    public void onCrudReminderSuccess(int submitState, int crudType) {
                        // 删除loading弹窗
                        mLoadingDialog.dismiss();
                        // 更新页面
                        updateUi();
                        LogUtil.d("日程管理 get submit mReminderListEntity from delete:" + reminderListEntity.toString());
                    }

                    // Also reloads the page, so the rows stay in step with the activity after a
                    // refused delete. The toast goes through MainHandler with the watch's
                    // submitState appended.
                    @Override
                    public void onCrudReminderFail(int submitState) {
                        // 删除loading弹窗
                        mLoadingDialog.dismiss();
                        // 更新页面
                        updateUi();
                        // 提示删除日程失败
                        MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_TOAST_CONTENT,
                                "删除日程失败:手表反馈设置失败:" + submitState).sendToTarget();
                    }
                });
            }
        });

        LogUtil.d("日程管理 显示:" + mReminderListEntities.get(position).toString());
        return convertView;
    }

    /**
     * Caches the row's views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView tvReminder;
        private TextView tvTime;
        private TextView tvCircleType;
        private ImageView btnDeleteDoneReminder;
    }
}
