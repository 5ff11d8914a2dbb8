/*
 * Shows the alarms stored on the watch and reloads them whenever a started page returns. onCreate
 * wires the views, then builds the adapter over an empty list and asks the watch for its alarms.
 * Entries arrive one per onGetClockData call and are only collected. onGetClockDateFinish then
 * hands the collected list to the adapter on the UI thread and hides the loading dialog. setView
 * must run before initData, because initData uses the list view it finds.
 */
package cn.beldaren.watch.sdk.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.ClockManageListAdapter;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.listener.clock.ClockListItemClickListener;
import cn.beldaren.watch.sdk.listener.clock.OnGetClockDataListener;
import cn.beldaren.watch.sdk.manager.clock.ClockDbManager;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

import net.proto.session.format.SessionProto;

/**
 * 描述：闹钟管理
 */
public class ClockManageActivity extends Activity implements View.OnClickListener, OnGetClockDataListener,
        LoadingDialog.OnLoadingTimeOutListener {
    private ImageButton mClockAddNew;
    private ImageButton mClockManageBack;
    private ListView mListClock;
    private ClockManageListAdapter mClockManageListAdapter;
    private ArrayList<ClockListEntity> mClockListEntities;
    private LoadingDialog mLoadingDialog;
    private ClockListItemClickListener mClockListItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_manage);
        setView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_clock) {
            Intent intent = new Intent(this, ClockAddNewActivity.class);
            intent.putExtra("intentTittleKey", "新建闹钟");
            // Request code 10 is never checked: onActivityResult ignores both codes, so any return
            // from the add page triggers a full reload.
            startActivityForResult(intent, 10);
        } else {
            // The only other registered view is the back button, so any other click closes the
            // page.
            finish();
        }
    }

    private void initData() {
        // The item click listener gets the alarms from ClockDbManager at creation time, not the
        // list that will be fetched from the watch.
        mClockListItemClickListener = new ClockListItemClickListener(this, ClockDbManager.getInstance(this)
                .getAllClocks());
        mListClock.setOnItemClickListener(mClockListItemClickListener);
        mClockListEntities = new ArrayList<>();
        mClockManageListAdapter = new ClockManageListAdapter(this, mClockListEntities, mClockListItemClickListener);
        mListClock.setAdapter(mClockManageListAdapter);
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog(this, false);
        loadData();
    }

    private void setView() {
        mListClock = this.findViewById(R.id.list_clock_manage);
        mClockManageBack = this.findViewById(R.id.btn_clock_manage_back);
        mClockAddNew = findViewById(R.id.btn_add_clock);
        mClockAddNew.setOnClickListener(this);
        mClockManageBack.setOnClickListener(this);
    }

    public void loadData() {
        // Clearing first makes each reload replace the previous entries instead of appending to
        // them.
        mClockListEntities.clear();
        mLoadingDialog.show(this);
        MessageManager.getInstance().requestClockListToWatch(this);
    }

    @Override
    public void onGetClockData(ClockListEntity clockListEntity) {
        // Only appends to the backing list; the adapter is not notified until the finish callback.
        mClockListEntities.add(clockListEntity);
    }

    @Override
    public void onGetClockDateFinish() {
        runOnUiThread(() -> {
            mClockManageListAdapter.updateClockListEntities(mClockListEntities);
            LogUtil.d("闹钟管理,拉取闹钟结束,mClockListEntities:" + SessionProto.format(mClockListEntities));
            mLoadingDialog.dismiss();
        });
    }

    @Override
    public void loadingTimeOut() {
        LogUtil.d("闹钟管理,拉取闹钟列表超时");
        Toast.makeText(this, "拉取闹钟列表超时", Toast.LENGTH_LONG).show();
    }
}
