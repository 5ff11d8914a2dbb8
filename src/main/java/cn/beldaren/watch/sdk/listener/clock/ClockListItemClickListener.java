/*
 * Opens the clock edit screen for a tapped list row. The listener keeps its own copy of the clock
 * entries, which the constructor fills and updateClockListEntities replaces. onItemClick reads the
 * entry at the tapped position, puts a title and that entry into an Intent, and starts
 * ClockEditActivity for a result with request code 12. mContext must be a ClockManageActivity,
 * since the code casts to it.
 */
package cn.beldaren.watch.sdk.listener.clock;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.ui.clock.ClockEditActivity;
import cn.beldaren.watch.sdk.ui.clock.ClockManageActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class ClockListItemClickListener implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ArrayList<ClockListEntity> mClockListEntities;

    public ClockListItemClickListener(Context context, ArrayList<ClockListEntity> clockListEntities) {
        mContext = context;
        // The entries are copied into a new list, so later changes to the caller's list do not
        // show here until updateClockListEntities runs.
        mClockListEntities = new ArrayList<>();
        mClockListEntities.addAll(clockListEntities);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes this copy, so the copy must match the adapter's rows; if it is stale,
        // the click opens the wrong entry or throws IndexOutOfBoundsException.
        LogUtil.d("click clock item:" + mClockListEntities.get(position).toString());
        ClockListEntity clockListEntity = mClockListEntities.get(position);
        Intent intent = new Intent(mContext, ClockEditActivity.class);
        intent.putExtra("intentTittleKey",mContext.getResources().getString(R.string.str_clock_edit_clock));
        intent.putExtra("intentContentKey", clockListEntity);
        ((ClockManageActivity)mContext).startActivityForResult(intent, 12);
    }

    public void updateClockListEntities(ArrayList<ClockListEntity> list) {
        mClockListEntities.clear();
        mClockListEntities.addAll(list);
    }
}
