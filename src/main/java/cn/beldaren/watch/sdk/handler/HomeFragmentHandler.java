/*
 * A process-wide Handler that turns BLE and watch status messages into UI calls on the
 * HomeFragment given to setFragment. The message's what field picks the update. A BLE status
 * change carries an int state in obj, and a nested switch maps that state to a localized string
 * and a fragment callback. A battery update carries an Integer. The not-bound and bind-success
 * messages carry nothing. The fragment reference is the only shared state, so messages only take
 * effect once setFragment has run.
 */
package cn.beldaren.watch.sdk.handler;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.fragment.HomeFragment;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class HomeFragmentHandler extends Handler {

    public static final int MESSAGE_ID_BLE_STATUS_CHANGED = 1;
    public static final int MESSAGE_ID_BLE_NOT_BIND_ANY_WATCH = 2;
    public static final int MESSAGE_ID_SET_WATCH_BATTERY_VALUE = 3;
    public static final int MESSAGE_ID_BIND_WATCH_SUCCESS = 4;

    /**
     * This is read on every message, so replacing it sends all later messages to the new fragment.
     */
    private HomeFragment frament;
    private static HomeFragmentHandler instance;

    private HomeFragmentHandler() { }

    /**
     * The first call creates the instance under the class lock, and later calls return that same
     * instance. Because of the no-argument Handler constructor, messages run on the Looper of the
     * thread that made that first call.
     */
    public static HomeFragmentHandler getInstance() {
        if (instance == null) {
            synchronized (HomeFragmentHandler.class) {
                if (instance == null) {
                    instance = new HomeFragmentHandler();
                }
            }
        }
        return instance;
    }

    public void setFragment(HomeFragment fragment) {
        this.frament = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Until setFragment is called, or after it is given null, every message is logged and
        // dropped.
        if (frament == null) {
            LogUtil.d("HomeFragment已被销毁");
            return;
        }
        // A what code outside the four constants above is ignored.
        switch (msg.what) {
            case MESSAGE_ID_BLE_STATUS_CHANGED:
                LogUtil.d("HomeFragment:" + msg.obj);
                // obj must be an Integer for this unboxing cast to work. A state not listed below
                // does nothing.
                int bleState = (int)msg.obj;
                switch (bleState) {
                    // Both the scan-start case and the scan-timeout case update the status text
                    // and then move the fragment into its connecting or timed-out state.
                    case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START: // searching
                        String searchStateDesc = frament.getContext().getResources().getString(R.string.str_ble_searching);
                        frament.refreshBleStatus(searchStateDesc);
                        frament.bleConnecting();
                        break;
                    case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME: // search failed
                        String searchFailDesc = frament.getContext().getResources().getString(R.string.str_ble_search_fail);
                        frament.refreshBleStatus(searchFailDesc);
                        frament.bleConnectTimeout();
                        break;
                    case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT: // connecting
                        String connectingStateDesc = frament.getContext().getResources().getString(R.string.str_ble_connecting);
                        frament.refreshBleStatus(connectingStateDesc);
                        break;
                    // A successful connection shows no status string here and leaves the display
                    // to bleConnected.
                    case Constant.MESSAGE_ID_BLE_CONNECT_SUCCESS: // connected
                        frament.bleConnected();
                        break;
                    case Constant.MESSAGE_ID_BLE_BONDING: // bonding
                        String bondingStateDesc = frament.getContext().getResources().getString(R.string.str_ble_bonding);
                        frament.refreshBleStatus(bondingStateDesc);
                        break;
                    case Constant.MESSAGE_ID_BLE_BOND_SUCCESS: // bond succeeded
                        String bondSuccessDesc = frament.getContext().getResources().getString(R.string.str_ble_bond_success);
                        frament.refreshBleStatus(bondSuccessDesc);
                        break;
                    // A disconnect and a bond failure both go through bleConnectBreakOff and
                    // differ only in the text passed.
                    case Constant.MESSAGE_ID_BLE_BREAK_OFF: // disconnected
                        String disconnectedStateDesc = frament.getContext().getResources().getString(R.string.str_ble_disconnected);
                        frament.bleConnectBreakOff(disconnectedStateDesc);
                        break;
                    case Constant.MESSAGE_ID_BLE_BOND_FAIL: // bond failed
                        String bondFailDesc = frament.getContext().getResources().getString(R.string.str_ble_bond_fail);
                        frament.bleConnectBreakOff(bondFailDesc);
                        break;
                }
                break;
            case MESSAGE_ID_BLE_NOT_BIND_ANY_WATCH:
                frament.bleConnectNotBind();
                break;
            case MESSAGE_ID_SET_WATCH_BATTERY_VALUE:
                // The battery value arrives as an Integer in obj.
                frament.setBatteryProgressBarValue((Integer) msg.obj);
                break;
            case MESSAGE_ID_BIND_WATCH_SUCCESS:
                frament.onBleBindSuccess();
                break;
        }
    }
}
