/*
 * Keeps the phone's record of one bound watch and decides when a Bluetooth connection may start.
 * The record has two parts that are written separately: the BluetoothDevice saved to the file
 * BtUtils.fileName by saveWatch, and the boolean preference "watchBindIsAlready" set by
 * bindWatchSuccess. connectWatchByBindWatch reads the BTClient state, that flag and the static
 * filter address GattAdapter.BLE_DEVICE_MAC_ADDRESS to choose whether to call startConnect.
 * unBindWatch clears the filters and both parts of the record.
 */
package cn.beldaren.watch.sdk.manager.watchBind;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.bluetooth.BtUtils;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

/**
 * 配对绑定、鉴权
 */

public class WatchBindManager {

    private static WatchBindManager instance;

    /**
     * Lazily creates the single shared instance, locking on the class on every call.
     */
    public static WatchBindManager getInstance() {
        synchronized (WatchBindManager.class) {
            if (instance == null) {
                instance = new WatchBindManager();
            }
        }
        return instance;
    }

    /**
     * 绑定成功
     */
    public void bindWatchSuccess(Context context) {
        LogUtil.d("蓝牙绑定->绑定成功");
        // Only the flag is written here, so the stored device must come from an earlier saveWatch
        // call.
        SharePreferenceUtils.saveBooleanByKey(context, "watchBindIsAlready", true);
    }

    /**
     * 连接手表(扫描并连接)
     * 包括蓝牙扫描和连接服务
     */
    public void connectWatchByBindWatch(Context context) {
        //蓝牙是否已经连接或正在扫描
        if (BTClient.getInstance().getBtState().isWorking()) {
            LogUtil.d("蓝牙已连接,请先解绑之前绑定设备");
            return;
        } else if (BTClient.getInstance().getBtState().isConnecting()) {
            LogUtil.d("蓝牙正在连接,请稍等");
            return;
        } else if (BTClient.getInstance().getBtState().isScanning()) {
            LogUtil.d("蓝牙正在扫描,请等待扫描结果");
            return;
        }

        if (WatchBindManager.getInstance().hasBindWatch(context)) {//蓝牙是否已经绑定
            // With a filter set that differs from the stored device address, the record is wiped,
            // but startConnect below still runs. For example, if the stored device does not match
            // the filter, the saved file is emptied, the flag becomes false, and a connection is
            // still started.
            if (!GattAdapter.BLE_DEVICE_MAC_ADDRESS.isEmpty()) {//已设置过滤mac地址
                BluetoothDevice device = BtUtils.loadParce(context, BtUtils.fileName);
                if (!GattAdapter.BLE_DEVICE_MAC_ADDRESS.equals(device.getAddress())) {//蓝牙手动设置地址和配对存储地址不一致
                    LogUtil.d("连接,蓝牙手动设置地址和配对存储地址不一致，清空配对存储数据.macAddress=" + GattAdapter.BLE_DEVICE_MAC_ADDRESS + " device.getAddress():" + device.getAddress());
                    BtUtils.saveParce(context, BtUtils.fileName, null);//清空绑定信息
                    SharePreferenceUtils.saveBooleanByKey(context, "watchBindIsAlready", false);
                }
            }
            BTClient.getInstance().startConnect();
        } else {//未配对
            // When nothing is bound, a connection starts only if a filter address has been set.
            if (!GattAdapter.BLE_DEVICE_MAC_ADDRESS.isEmpty()) {//已设置配对mac地址
                LogUtil.d("已设置过滤mac地址,开始添加手表");
                BTClient.getInstance().startConnect();
            } else {
                LogUtil.d("未配对,未绑定手表，且未设置地址过滤标签，不自动连接");
            }
        }
    }

    /**
     * 获取蓝牙设备Mac地址
     * @return
     */
    public String getBindWatchAddress(Context context) {
        // Reads the saved file rather than the flag, so this can return an address while
        // hasBindWatch is false, for example after saveWatch but before bindWatchSuccess.
        BluetoothDevice device = BtUtils.loadParce(context, BtUtils.fileName);
        if (device == null) {
            LogUtil.d("获取蓝牙设备mac地址,蓝牙是否有绑定:蓝牙未绑定");
            return null;
        } else {
            return device.getAddress();
        }
    }

    /**
     * 蓝牙是否有绑定
     *
     * @return
     */
    public boolean hasBindWatch(Context context) {
        // Returns false when the key has never been written.
        return SharePreferenceUtils.queryBooleanByKeySetBoolean(context, "watchBindIsAlready", false);
    }

    /**
     * 绑定设备
     * @param bluetoothDevice
     */
    public void saveWatch(Context context, BluetoothDevice bluetoothDevice) {
        LogUtil.d("绑定蓝牙设备信息:" + W100Utils.toStringFanshe(bluetoothDevice));
        BtUtils.saveParce(context, BtUtils.fileName, bluetoothDevice);
    }

    /**
     * 解除蓝牙设备配对
     */
    public void unBindWatch(Context context) {
        // After this, with no new filter address, connectWatchByBindWatch takes its unbound,
        // empty-filter branch and does not connect.
        SharePreferenceUtils.saveStringByKey(context, "devName", "");//解绑时,清空过滤名标签
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = "";//解绑时,清空地址过滤标签
        LogUtil.d("解绑手表,1.解除配对,之后会断开蓝牙连接");
        BTClient.getInstance().disconnectAndCancelScan();
        LogUtil.d("解绑手表,2.删除设备存储信息");
        BtUtils.saveParce(context, BtUtils.fileName, null);//清空手表绑定信息
        LogUtil.d("解绑手表,3.设置业务上绑定依据的标志");
        SharePreferenceUtils.saveBooleanByKey(context, "watchBindIsAlready", false);
    }

}
