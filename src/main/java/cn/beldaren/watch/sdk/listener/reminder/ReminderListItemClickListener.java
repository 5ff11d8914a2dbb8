/*
 * Opens the agenda editor for a tapped reminder row. The list starts empty, so
 * updateReminderListEntities must be called before any click can succeed. onItemClick reads the
 * entry at the position and puts a title, the entry and CRUD_UPDATE as the mode into an Intent. It
 * then starts AgendaCrudActivity for a result with request code 12 from the context, which the
 * code casts to AgendaManagerActivity.
 */
package cn.beldaren.watch.sdk.listener.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.ui.agenda.AgendaCrudActivity;
import cn.beldaren.watch.sdk.ui.agenda.AgendaManagerActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class ReminderListItemClickListener implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ArrayList<ReminderListEntity> mReminderListEntities;

    public ReminderListItemClickListener(Context context) {
        mContext = context;
        // Until updateReminderListEntities runs, any click throws IndexOutOfBoundsException,
        // because the list is empty.
        mReminderListEntities = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("click clock item:" + mReminderListEntities.get(position).toString());
        ReminderListEntity reminderListEntity = mReminderListEntities.get(position);
        Intent intent = new Intent(mContext, AgendaCrudActivity.class);
        intent.putExtra("intentTittleKey", mContext.getResources().getString(R.string.str_clock_edit_reminder));
        intent.putExtra("intentContentKey", reminderListEntity);
        // The mode goes under intentCrudCode; the clock item listener sends no such extra.
        intent.putExtra("intentCrudCode", CrudState.CRUD_UPDATE);
        ((AgendaManagerActivity) mContext).startActivityForResult(intent, 12);
    }

    /**
     * The contents are replaced in place rather than keeping the caller's list, so the copy stays
     * separate from it.
     */
    public void updateReminderListEntities(ArrayList<ReminderListEntity> list) {
        mReminderListEntities.clear();
        mReminderListEntities.addAll(list);
    }
}
