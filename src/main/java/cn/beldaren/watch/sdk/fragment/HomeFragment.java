/*
 * Drives the home screen. It binds the views of fragment_home, wires one shared click listener to
 * the clickable areas, and builds the function list from two parallel resource arrays. Watch
 * connection state arrives through public methods such as bleConnected and bleConnectBreakOff,
 * which switch the add-device button, battery bar, status text and background image. Today's
 * agenda is loaded off the main thread by SyncPhoneAgendaTask and shown in the schedule list,
 * while EventBus events refresh the card, calendar and location sections. onCreateView must run
 * setView before initData and the EventBus register, since both read the view fields.
 */
package cn.beldaren.watch.sdk.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.CardInfoListAdapter;
import cn.beldaren.watch.sdk.adapter.HomeFunctionAdapter;
import cn.beldaren.watch.sdk.calendar.adapter.AgendaCurDayListAdapter;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.calendar.util.BackendLocationPermissionChangedEntity;
import cn.beldaren.watch.sdk.calendar.util.CalendarInfoChangedEntity;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.entitiy.HomeListFunctionEntity;
import cn.beldaren.watch.sdk.handler.HomeFragmentHandler;
import cn.beldaren.watch.sdk.listener.HomeClickListener;
import cn.beldaren.watch.sdk.listener.HomeFunctionItemClickListener;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.ui.cardnfc.CardHandler;
import cn.beldaren.watch.sdk.ui.sport.CardChangedEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class HomeFragment extends Fragment
{
    private ListView mFunctionList;
    private Button mBtnAddDevice;
    private HomeClickListener mHomeClickListener;
    private TextView mBtnLogoAddDevice;

    // 日程表
    private View mLayoutScheduleInner;// 日程内容layout
    private View mLineScheduleEnd;  // 日程表底线
    private View mLineScheduleStart;  // 日程表顶线
    private TextView mTvScheduleMore;
    private ListView mScheduleListview;
    private ScrollView mScrollview;

    // 卡包
    private View mLayoutCardInner;// 卡包layout
    private View mLineCardEnd;  // 卡包底线
    private View mLineCardStart;// 卡包顶线
    private TextView mIvCardNone;

    /**
     * Shared by the adapter built in initData and by SyncPhoneAgendaTask, which empties and
     * refills this same list object instead of replacing it.
     */
    List<AgendaListEntity> mCurDayList = new ArrayList<>(); // 当日日程列表
    /**
     * Created in initData; refreshAgendaUI and the row click handler both use it, so neither may
     * run before initData.
     */
    AgendaCurDayListAdapter mAgendaAdapter;

    // 同步状态
    private View mLayoutSync;// 同步状态layout
    private View mLayoutLocation;// 定位权限申请layout
    private View mLayoutAlive;
    private TextView mTvDeviceStatus;
    private TextView mTvBatteryNum;
    private ProgressBar mBatteryProgressBar;
    private ImageView mIvBleStatus;

    /**
     * Delegates to WatchBindManager with the current context; onCreateView calls it after the
     * views are bound.
     */
    private void connectBleIfHasBindWatch()
    {
        WatchBindManager.getInstance().connectWatchByBindWatch(getContext());
    }

    private ArrayList<HomeListFunctionEntity> getFunctions()
    {
        // Pairs each title with the icon at the same index of the icon array, so both resource
        // arrays must list entries in the same order. The loop length follows the title array.
        ArrayList<HomeListFunctionEntity> items = new ArrayList<>();

        // 功能列表图标和名称
        TypedArray icons = getResources().obtainTypedArray(R.array.str_home_list_item_icons);
        String[] titles = getResources().getStringArray(R.array.str_home_list_item_names);
        for (int i = 0; i < titles.length; i++)
        {
            // getResourceId returns 0 when the entry at i is not a resource reference.
            HomeListFunctionEntity item = new HomeListFunctionEntity(titles[i], icons.getResourceId(i, 0));
            items.add(item);
        }
        // Returns the TypedArray to the system; icons must not be read after this line.
        icons.recycle();

        return items;
    }

    private void initData()
    {
        // Gives the handler a reference to this fragment; onDestroy sets it back to null.
        HomeFragmentHandler.getInstance().setFragment(this);

        // setView must have run first, or these view fields are null and the calls throw.
        mBtnAddDevice.setOnClickListener(mHomeClickListener);
        mBtnLogoAddDevice.setOnClickListener(mHomeClickListener);
        mLayoutScheduleInner.setOnClickListener(mHomeClickListener);
        mTvScheduleMore.setOnClickListener(mHomeClickListener);

        mLayoutSync.setOnClickListener(mHomeClickListener);

        mLayoutCardInner.setOnClickListener(mHomeClickListener);

        mLayoutLocation.setOnClickListener(mHomeClickListener);
        mLayoutAlive.setOnClickListener(mHomeClickListener);

        // 功能列表
        mFunctionList.setAdapter(new HomeFunctionAdapter(getContext(), getFunctions()));
        mFunctionList.setOnItemClickListener(new HomeFunctionItemClickListener(getContext()));
        ViewUtil.adjustListViewHeight(mFunctionList);

        // 主滚动条置顶
        ViewUtil.scrollToTop(mScrollview);

        // 日程表和卡包
        toggleScheduleLayout(false);
        toggleCardLayout(false);

        // Shows the alive layout only when the stored exceptionExit flag is true.
        refreshAliveLayout(SharePreferenceUtils.queryBooleanByKey(getContext(), "exceptionExit"));

        // 日程
        mAgendaAdapter = new AgendaCurDayListAdapter(getActivity(), mCurDayList);
        mScheduleListview.setAdapter(mAgendaAdapter);
        mScheduleListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Uses the row id l rather than the position i, and selects only an id inside
                // 0..size-1 of mCurDayList; any other id is ignored.
                if (l >= 0 && l < mCurDayList.size())
                {
                    mAgendaAdapter.setSelectedIndex((int) l);
                }
            }
        });

        // 同步日程
        requestCalendaData();
    }

    private void modifyProgressProperty(boolean isConnected)
    {
        // The cast requires the view to hold PercentRelativeLayout layout params, or a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mIvBleStatus.getLayoutParams();
        // addRule with BELOW replaces the earlier BELOW anchor, so the image sits under the
        // battery bar when connected and under the add-device button otherwise.
        layoutParams.addRule(RelativeLayout.BELOW, isConnected ? R.id.progressbar_battery_content : R.id.tv_add_device);
        mIvBleStatus.setLayoutParams(layoutParams);
    }

    private void refreshAgendaUI()
    {
        // Selects the first row when there is any entry and -1 when there is none; for example, 0
        // entries gives -1 and 5 entries gives 0.
        mAgendaAdapter.setSelectedIndex(mCurDayList.size() < 1 ? -1 : 0);
        mAgendaAdapter.notifyDataSetChanged();
        ViewUtil.adjustListViewHeight(mScheduleListview);
        ViewUtil.scrollToTop(mScrollview);

        // 刷新主页日程
        toggleScheduleLayout(mCurDayList.size() > 0);
    }

    private void refreshCardLayout(int cardNumber)
    {
        // Cards show the top line, no card shows the no-card text. The bottom line is hidden
        // either way.
        boolean isShow = cardNumber > 0;

        mLineCardStart.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mIvCardNone.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLineCardEnd.setVisibility(View.GONE);

        // 卡包列表：CARD_LIST 的每张卡一行，末尾是添加卡片行
        ViewGroup cardLayout = (ViewGroup) mLayoutCardInner;
        // Keeps child 0 and drops every row added by an earlier call, so repeated refreshes do not
        // stack duplicate rows.
        cardLayout.removeViews(1, cardLayout.getChildCount() - 1);
        // A new adapter is built over Constant.CARD_LIST on each call, and getView gets a null
        // convertView, so every row view is newly created rather than recycled.
        CardInfoListAdapter adapter = new CardInfoListAdapter(getContext(), Constant.CARD_LIST);
        for (int i = 0; i < adapter.getCount(); i++)
        {
            cardLayout.addView(adapter.getView(i, null, cardLayout));
        }
    }

    private void refreshScheduleLayout()
    {
        int agendaNumber = mCurDayList.size();

        // The bottom line and more link appear only above three entries: 3 entries hides them and
        // 4 shows them.
        int visibility = agendaNumber > 3 ? View.VISIBLE : View.GONE;
        mLineScheduleEnd.setVisibility(visibility);
        mTvScheduleMore.setVisibility(visibility);

        // The top line hides only for an empty list.
        mLineScheduleStart.setVisibility(agendaNumber <= 0 ? View.GONE : View.VISIBLE);
    }

    private void requestCalendaData()
    {
        // Each call starts a new task with the current context; its result replaces the contents
        // of mCurDayList on the main thread in onPostExecute.
        new SyncPhoneAgendaTask().execute(getContext());
    }

    private void setView(View view)
    {
        // 功能列表
        mFunctionList = view.findViewById(R.id.list_home_function);
        // 连接手表状态按钮
        mBtnAddDevice = view.findViewById(R.id.tv_add_device);
        // 手表电量进度条
        mBatteryProgressBar = view.findViewById(R.id.progressbar_battery_content);

        mBtnLogoAddDevice = view.findViewById(R.id.btn_home_logo);

        // 日程表
        mLayoutScheduleInner = view.findViewById(R.id.layout_schedule_inner);
        mLineScheduleEnd = view.findViewById(R.id.line_schedule_inner_end);
        mLineScheduleStart = view.findViewById(R.id.line_schedule_inner_start);
        mTvScheduleMore = view.findViewById(R.id.tv_schedule_more);
        // 手表连接状态文字显示
        mTvDeviceStatus = view.findViewById(R.id.tv_device_status);
        // 手表电量显示
        mTvBatteryNum = view.findViewById(R.id.tv_battery_num);
        // 卡包
        mLayoutCardInner = view.findViewById(R.id.layout_card_manager_inner);

        //同步数据
        mLayoutSync = view.findViewById(R.id.layout_sync);

        // Must exist before initData, which attaches it to the clickable views.
        mHomeClickListener = new HomeClickListener(HomeFragment.this);

        mScheduleListview = view.findViewById(R.id.schedule_listview);
        mScrollview = view.findViewById(R.id.scroll_view);

        // 手表连接背景图片
        mIvBleStatus = view.findViewById(R.id.iv_connect_bg);

        //地理位置
        mLayoutLocation = view.findViewById(R.id.layout_location);

        //保活
        mLayoutAlive = view.findViewById(R.id.layout_alive);

        mLineCardStart=view.findViewById(R.id.line_card_manager_inner_start);
        mLineCardEnd=view.findViewById(R.id.line_card_manager_inner_end);
        mIvCardNone=view.findViewById(R.id.tv_card_none);
    }

    /**
     * 设置连接设备按钮是否可点击
     */
    public void addDeviceBtnCanBePressed(boolean enable)
    {
        // Tolerates being called before setView has bound the button.
        if (mBtnAddDevice != null)
        {
            LogUtil.d("连接设备按钮状态重置:" + enable);
            mBtnAddDevice.setEnabled(enable);
        }
    }

    public void bleConnectBreakOff(String warningText)
    {
        LogUtil.d("bleConnectBreakOff");
        // Shows the add-device button, re-enables it and hides the battery bar, then shows
        // warningText and the disconnect image.
        mBtnAddDevice.setVisibility(View.VISIBLE);
        addDeviceBtnCanBePressed(true);
        mBatteryProgressBar.setVisibility(View.GONE);
        modifyProgressProperty(false);
        refreshBleStatus(warningText);
        mIvBleStatus.setImageResource(R.drawable.bg_disconnect);

        // 电量为 -1
        setBatteryProgressBarValue(-1);
    }

    public void bleConnectNotBind()
    {
        LogUtil.d("bleConnectNotBind");
        // Same reset as bleConnectBreakOff, but with the no-bind-watch text and the add-device
        // label, and without changing the background image.
        mBtnAddDevice.setVisibility(View.VISIBLE);
        addDeviceBtnCanBePressed(true);
        mBatteryProgressBar.setVisibility(View.GONE);
        modifyProgressProperty(false);
        refreshBleStatus((String) getResources().getText(R.string.str_ble_disconnected_no_bind_watch));
        setBatteryProgressBarValue(-1);
        mBtnAddDevice.setText(getResources().getString(R.string.str_home_add_device));
    }

    public void bleConnectTimeout()
    {
        LogUtil.d("bleConnectTimeout");
        // Resets the button and battery like the other disconnect states but leaves the status
        // text unchanged.
        mBtnAddDevice.setVisibility(View.VISIBLE);
        addDeviceBtnCanBePressed(true);
        mBatteryProgressBar.setVisibility(View.GONE);
        modifyProgressProperty(false);
        mIvBleStatus.setImageResource(R.drawable.bg_disconnect);
        setBatteryProgressBarValue(-1);
    }

    public void bleConnected()
    {
        LogUtil.d("bleConnected");
        // Hides the add-device button and shows the battery bar; the battery value itself is not
        // set here.
        mBtnAddDevice.setVisibility(View.GONE);
        mBatteryProgressBar.setVisibility(View.VISIBLE);
        modifyProgressProperty(true);
        refreshBleStatus((String) getResources().getText(R.string.str_ble_connected));
        mIvBleStatus.setImageResource(R.drawable.bg_connected);
    }

    public void bleConnecting()
    {
        LogUtil.d("bleConnecting");
        // Only disables the add-device button; the other views keep their current state.
        addDeviceBtnCanBePressed(false);
    }

    /**
     * Being sticky, the last posted entity is delivered as soon as register runs in onCreateView,
     * so mLayoutLocation must already be bound. The layout is shown when permission was not
     * granted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackendLocationPermissionChangedEntity(BackendLocationPermissionChangedEntity entity)
    {
        LogUtil.d("申请权限结果 :" + entity.isGrantedFlag());
        refreshLocationLayout(!entity.isGrantedFlag());
    }

    public void onBleBindSuccess()
    {
        // Also shows the alive layout; the button label is reset to a fixed text rather than a
        // string resource.
        refreshAliveLayout(true);
        mBtnAddDevice.setText("连接手表");//恢复显示为"连接手表"字样。
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardChangedEntity(CardChangedEntity entity)
    {
        // Ignores the event's content and always shows the card section, which is then rebuilt
        // from Constant.CARD_LIST.
        toggleCardLayout(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarInfoChangedEntity(CalendarInfoChangedEntity entity)
    {
        // Any calendar change reloads the whole agenda through a new task.
        requestCalendaData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        LogUtil.d("HomeFragment onCreateView");
        // setView must run before initData, which reads the fields it sets.
        setView(view);
        initData();
        connectBleIfHasBindWatch();
        // Registering last means a sticky event is handled only after the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Clears the handler's reference so it no longer reaches this fragment.
        HomeFragmentHandler.getInstance().setFragment(null);
        LogUtil.d("HomeFragment onDestroy");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Unregister pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // 卡包：每次回到主页向卡服务重新加载卡列表
        CardHandler.getInstance().setContext(getContext());
        CardHandler.getInstance().loadCardList();
    }

    public void refreshAliveLayout(boolean isShow)
    {
        mLayoutAlive.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void refreshBleStatus(String content)
    {
        String logText;
        // The null check lets this run before setView, logging instead of failing.
        if (mTvDeviceStatus != null)
        {
            mTvDeviceStatus.setText(content);
            logText = "蓝牙状态设置:" + content;
        } else
        {
            logText = "蓝牙状态设置:mTvDeviceStatus为空";
        }

        LogUtil.d(logText);
    }

    public void refreshLocationLayout(boolean isShow)
    {
        mLayoutLocation.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setBatteryProgressBarValue(int value)
    {
        // The raw value is stored, including -1 for an unknown level, before it is clamped for
        // display.
        SharePreferenceUtils.saveIntByKey(getContext(), Constant.WATCH_BATTERY_KEY, value);

        // 进度条不显示负数，所以处理特殊处理
        mBatteryProgressBar.setProgress(value < 0 ? 0 : value);

        // 文本上负数显示为 --
        String lastStr = getResources().getString(R.string.str_home_battery_text) + (value < 0 ? "--" : value + getResources().getString(R.string.str_home_battery_percent));
        // For example, 80 gives the battery label followed by 80 and the percent string, and -1
        // gives the label followed by --.
        mTvBatteryNum.setText(lastStr);
    }

    public void toggleCardLayout(boolean isShow)
    {
        // When hiding, only the two lines and the no-card text are hidden; card rows already
        // inside mLayoutCardInner stay as they are.
        mLineCardStart.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mIvCardNone.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLineCardEnd.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // When shown, refreshCardLayout then sets these three visibilities from the cards
        // CARD_LIST holds.
        if (isShow) refreshCardLayout(Constant.CARD_LIST.size());
    }

    public void toggleScheduleLayout(boolean isShow)
    {
        // Shows or hides all four schedule views together. With isShow true, refreshScheduleLayout
        // then trims them by count; for example, 2 entries keeps the list and top line but hides
        // the bottom line and more link.
        mLineScheduleStart.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mScheduleListview.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLineScheduleEnd.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvScheduleMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) refreshScheduleLayout();
    }

    /**
     * As an inner class, it holds the fragment and writes into its mCurDayList and views when it
     * finishes.
     */
    class SyncPhoneAgendaTask extends AsyncTask<Context, Void, List<AgendaListEntity>>
    {
        @Override
        protected List<AgendaListEntity> doInBackground(Context... params)
        {
            // Runs on a worker thread; params[0] is the context passed in requestCalendaData.
            return AlarmUtil.queryPhoneClock(params[0]);

        }

        @Override
        protected void onPostExecute(List<AgendaListEntity> alarmList)
        {
            super.onPostExecute(alarmList);

            // Runs on the main thread. Clearing and refilling in place keeps the adapter on the
            // same list object, and refreshAgendaUI then updates selection and visibility.
            mCurDayList.clear();
            mCurDayList.addAll(AgendaUtil.filterCurrentDayAgenda(alarmList));

            // 刷新 UI
            refreshAgendaUI();
        }
    }
}
