/*
 * Dispatches clicks on home screen views by view id. Add-device and the logo open
 * DeviceSearchActivity, with the app name sent as the device type. The schedule views open
 * AgendaManagerActivity and the card area opens CardChooseTypeActivity. The location area requests
 * background location through PermissionManager, and the alive area goes through DialogManager's
 * battery-optimization method. Ids that match none of these do nothing.
 */
package cn.beldaren.watch.sdk.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.ui.AgendaManagerActivity;
import cn.beldaren.watch.sdk.constant.Constant;

import cn.beldaren.watch.sdk.fragment.HomeFragment;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.gaoDe.PermissionManager;
import cn.beldaren.watch.sdk.ui.DeviceSearchActivity;
import cn.beldaren.watch.sdk.ui.cardnfc.CardChooseTypeActivity;

/**
 * 首页的事件监听类
 */

public class HomeClickListener implements View.OnClickListener {

    private Context mContext;

    /**
     * Build this only after the fragment is attached. The context is read once here, and
     * Fragment.getContext returns null before attachment.
     */
    public HomeClickListener(HomeFragment homeFragment) {
        mContext = homeFragment.getContext();
        mFragment = homeFragment;
    }

    /**
     * The fragment is kept so that its activity can be looked up when a click happens, not fixed
     * at construction.
     */
    private HomeFragment mFragment;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_device || id == R.id.btn_home_logo) {
            // 添加手表: 搜索页面
            Intent intent = new Intent(mContext, DeviceSearchActivity.class);
            intent.putExtra(Constant.DEVICE_TYPE, mContext.getString(R.string.app_name));
            mContext.startActivity(intent);
        } else if (id == R.id.layout_schedule_inner || id == R.id.tv_schedule_more) {
            mContext.startActivity(new Intent(mContext, AgendaManagerActivity.class));
        } else if (id == R.id.layout_card_manager_inner) {
            mContext.startActivity(new Intent(mContext, CardChooseTypeActivity.class));
        } else if (id == R.id.layout_location) {
            // This passes the fragment's current activity, not the stored context, to the
            // permission request.
            PermissionManager.getInstance().requestBackgroundLocationPermission(mFragment.getActivity());
        } else if (id == R.id.layout_alive) {
            DialogManager.getInstance().startBottomActivityWhileBatteryOptimization(mContext);
        }
    }
}
