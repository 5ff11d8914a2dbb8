/*
 * Single main-looper handler that turns Bluetooth and app events into toasts, screen changes and
 * state messages for Home's HomeFragmentHandler. getBleStateCallback converts the BLE client's
 * callbacks into messages to this handler, handleMessage decides what each means, and
 * forwardBleState relays the state code to Home. A successful connection binds the watch if none
 * is bound yet and then asks for its battery level, which comes back here and is relayed to Home.
 * The stored activity decides screen-specific behavior, so it should be updated as screens change.
 */
package cn.beldaren.watch.sdk.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.calendar.util.CalendarInfoChangedEntity;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.interfac.ble.IBtClientCallback;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.ui.DeviceSearchActivity;
import cn.beldaren.watch.sdk.ui.DeviceSearchFailActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Main-looper handler shared by the app: toasts (29), scan restart (31), scan error (33) and the
 * "Bluetooth off / watch not connected" prompt (35); a scan timeout (37) turns the search screen into the fail screen.
 */
public class MainHandler extends Handler {

    /**
     * Created on first use inside a class lock; every getInstance call takes the lock.
     */
    private static MainHandler instance;
    private Context mContext;
    private Activity mActivity;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        synchronized (MainHandler.class) {
            if (instance == null) {
                instance = new MainHandler();
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The current activity is preferred over the plain context; with neither set, every
        // message is logged and discarded.
        Context context = mActivity != null ? mActivity : mContext;
        if (context == null) {
            LogUtil.d("MainHandler未设置上下文,丢弃消息:" + msg.what);
            return;
        }
        switch (msg.what) {
            case Constant.MESSAGE_ID_TOAST_CONTENT:
                Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START:
                LogUtil.d("MainHandler:重新扫描连接手表");
                forwardBleState(msg.what);
                // Only the search screen with no watch bound yet scans for any watch; in every
                // other case the stored bound watch is reconnected.
                if (mActivity instanceof DeviceSearchActivity && !WatchBindManager.getInstance().hasBindWatch(context)) {
                    // 添加手表: 未绑定时搜索任意手表
                    BTClient.getInstance().startConnect();
                } else {
                    WatchBindManager.getInstance().connectWatchByBindWatch(context);
                }
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT_FAIL:
                // msg.obj must be an Integer error code, which fills the placeholder of the
                // scan-failure text.
                Toast.makeText(context, context.getString(R.string.ble_scan_failed, (Integer) msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN:
                Toast.makeText(context, R.string.ble_not_open_or_watch_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME:
                forwardBleState(msg.what);
                // 搜索页面在前台时打开搜索失败页面
                if (mActivity instanceof DeviceSearchActivity && !mActivity.isFinishing()) {
                    Intent intent = new Intent(mActivity, DeviceSearchFailActivity.class);
                    intent.putExtra(Constant.DEVICE_TYPE, mActivity.getIntent().getStringExtra(Constant.DEVICE_TYPE));
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                break;
            default:
                handleOtherMessage(context, msg);
                break;
        }
    }

    // ---- native app: BLE states and battery for Home, NFC login, calendar change ----

    /**
     * Reports the BLE link's progress to this handler as the state messages Home shows (31
     * searching, 32 connecting, 34 connected, 36 disconnected, 37 not found); given to
     * HbBtClientManager.init by the native app's MainActivity.
     */
    public IBtClientCallback getBleStateCallback() {
        // Connect failure and disconnection both become MESSAGE_ID_BLE_BREAK_OFF, and a timeout
        // becomes the not-found message that opens the fail screen; onBLEConnecting sends nothing.
        return new IBtClientCallback() {
            public void onBLEStartScan(String mac) {
                // straight to Home: 31 sent here starts a scan
                forwardBleState(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START);
            }

            public void onBLEStartConnect(String msg) {
                obtainMessage(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT).sendToTarget();
            }

            public void onBLEConnecting(String mac) {
            }

            public void onBLEConnected() {
                obtainMessage(Constant.MESSAGE_ID_BLE_CONNECT_SUCCESS).sendToTarget();
            }

            public void onBLEConnectFail() {
                obtainMessage(Constant.MESSAGE_ID_BLE_BREAK_OFF).sendToTarget();
            }

            public void onBLEConnectTimeOut() {
                obtainMessage(Constant.MESSAGE_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME).sendToTarget();
            }

            public void onBLEDisConnected(String msg) {
                obtainMessage(Constant.MESSAGE_ID_BLE_BREAK_OFF).sendToTarget();
            }
        };
    }

    private void forwardBleState(int state) {
        // Home receives the raw message id as obj of its status-changed message, so Home must
        // understand these Constant ids.
        HomeFragmentHandler.getInstance().obtainMessage(HomeFragmentHandler.MESSAGE_ID_BLE_STATUS_CHANGED, state).sendToTarget();
    }

    private void handleOtherMessage(Context context, Message msg) {
        switch (msg.what) {
            case Constant.MESSAGE_ID_BLE_CONNECT_SUCCESS:
                forwardBleState(msg.what);
                // 搜索或切换连上的手表(连接时已存储)成为绑定的手表
                if (!WatchBindManager.getInstance().hasBindWatch(context)) {
                    // Binding happens only once: the first connection with no bound watch stores
                    // it, tells Home, and posts a CloseActivityEntity for BottomActivity's
                    // device-stopping dialog type.
                    WatchBindManager.getInstance().bindWatchSuccess(context);
                    HomeFragmentHandler.getInstance().obtainMessage(HomeFragmentHandler.MESSAGE_ID_BIND_WATCH_SUCCESS).sendToTarget();
                    EventBus.getDefault().post(new CloseActivityEntity(BottomActivity.DIALOG_TYPE_DEVICE_STOPPING));
                }
                // The search screen is closed on every successful connection, whether or not a
                // bind just happened.
                if (mActivity instanceof DeviceSearchActivity) {
                    mActivity.finish();
                }
                // 连接成功后读取手表电量
                MessageManager.getInstance().getWatchBattery(battery ->
                        obtainMessage(Constant.MESSAGE_ID_GET_WATCH_BATTERY, battery.level).sendToTarget());
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT:
            case Constant.MESSAGE_ID_BLE_BREAK_OFF:
            case Constant.MESSAGE_ID_BLE_BONDING:
            case Constant.MESSAGE_ID_BLE_BOND_SUCCESS:
            case Constant.MESSAGE_ID_BLE_BOND_FAIL:
                // These states need no local action and only update Home.
                forwardBleState(msg.what);
                break;
            // The level posted by the getWatchBattery callback arrives here in obj and goes to
            // Home unchanged; routing it through this handler delivers it on the main looper
            // whatever thread the callback ran on.
            case Constant.MESSAGE_ID_GET_WATCH_BATTERY:
                HomeFragmentHandler.getInstance().obtainMessage(HomeFragmentHandler.MESSAGE_ID_SET_WATCH_BATTERY_VALUE, msg.obj).sendToTarget();
                break;
            case Constant.MESSAGE_ID_INIT_NFC: // 小米账号登录成功(NFC调用)
                Toast.makeText(context, R.string.str_xiao_mi_nfc_login_success, Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_CALENDA_CHANGED:
                // Calendar changes leave the handler as an EventBus event, so any subscriber to
                // CalendarInfoChangedEntity can refresh.
                EventBus.getDefault().post(new CalendarInfoChangedEntity());
                break;
            default:
                LogUtil.d("MainHandler未处理的消息:" + msg.what);
                break;
        }
    }
}
