/*
 * Lazy singleton that drives the Bluetooth link through a stored ClientAdapter, tracks progress in
 * one BTState and reports each step to an IBtClientCallback. init must run first: it moves the
 * state from UNINITED to STOPPED, registers this client with the adapter and starts the
 * BlueToothManager task; before it, both disconnect methods return early. From there startConnect
 * goes STOPPED to SCANNING, onDeviceFounded to CONNECTING on the first accepted device, and
 * onConnected to WORKING, while failures, scan timeouts and disconnects fall back to STOPPED.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Message;

import cn.beldaren.watch.sdk.bluetooth.callback.IBtClientStateCallback;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.interfac.ble.IBtClientCallback;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;

public class BTClient implements BTClientInterface, IBtClientStateCallback {
    private BTState mBtState = new BTState();
    private ClientAdapter mClientAdapter;
    private IBtClientCallback mIBtClientCallback;
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BTClient instance;
    private Context mContext;


    private BTClient() {

    }

    /**
     * The lock is taken only while no instance exists; the second null check keeps two threads
     * that both passed the first from each creating one.
     */
    public static BTClient getInstance() {
        if (instance == null) {
            synchronized (BTClient.class) {
                if (instance == null) {
                    instance = new BTClient();
                }
            }
        }
        return instance;
    }

    /**
     * 请求打开蓝牙弹框
     */
    private void requestOpenBle() {
        mClientAdapter.requestOpenBluetooth();
    }

    public void closePhoneBle() {
        mClientAdapter.closeBlue();
    }
    /**
     * 断开连接
     */
    @Override
    public void disconnect() {
            LogUtil.d("蓝牙disconnect()");
            // Before init the state is UNINITED and there is nothing to tear down.
            if (!mBtState.hasInit()) {
                return;
            }

            // Only a live state is torn down: STOPPED is set first, so a repeated call finds the
            // stop state and skips the teardown, and the BlueToothManager task started by init is
            // stopped as well. Scanning is cancelled in either case.
            if (!mBtState.isStopState()) {
                mBtState.setState(BTState.State.STOPPED);
                LogUtil.d("断开蓝牙通道-->set state:" + mBtState.getState());
                mClientAdapter.disconnect();
                BlueToothManager.getInstance().stopBleTask();
            } else {
               LogUtil.d("蓝牙disconnect with error state:" + mBtState.getState());

            }
        // 停止扫描
        mClientAdapter.cancelScan();
    }

    /**
     * 断开连接并停止扫描
     */
    public void disconnectAndCancelScan() {
        LogUtil.d("蓝牙:disconnectAndRemoveBond()");
        if (!mBtState.hasInit()) {
            return;
        }
        // Same teardown as disconnect, except the BlueToothManager task is left running.
        if (!mBtState.isStopState()) {
            mBtState.setState(BTState.State.STOPPED);
            LogUtil.d("蓝牙:解除配对,断开蓝牙通道-->set state:" + mBtState.getState());
            mClientAdapter.disconnect();
        } else {
            LogUtil.d("蓝牙disconnect with error state:" + mBtState.getState());
        }
        // 停止扫描
        mClientAdapter.cancelScan();
    }

    @Override
    public BTState getBtState() {
        return mBtState;
    }

    @Override
    public void init(Context context, ClientAdapter clientAdapter, IBtClientCallback IBtClientCallback) {
        // Resets to STOPPED even on a repeated call, which lets a following startConnect pass its
        // stop-state check.
        mBtState.setState(BTState.State.STOPPED);
        RandomUtils.log("蓝牙int blueClient:" + mBtState.getState());
        this.mClientAdapter = clientAdapter;
        this.mIBtClientCallback = IBtClientCallback;
        mClientAdapter.init(context, this);
        this.mContext = context;
        BlueToothManager.getInstance().startBleTask(mContext);
    }

    /**
     * 蓝牙是否打开
     * @return 是否打开，true or false
     */
    public boolean isBleOpen() {
        // Returns false before init, when no adapter is stored yet.
        return mClientAdapter != null && mClientAdapter.isBleOpen();
    }

    @Override
    public void onConnectFailed() {
        mBtState.setState(BTState.State.STOPPED);
        RandomUtils.log("蓝牙connect failed,set State:" + mBtState.getState());
        if (mIBtClientCallback != null) {
            mIBtClientCallback.onBLEConnectFail();
        }

    }

    @Override
    public void onConnected() {
        mBtState.setState(BTState.State.WORKING);
        LogUtil.d("蓝牙device connected set State:" + mBtState.getState());

        if (mIBtClientCallback != null) {
            mIBtClientCallback.onBLEConnected();
        }
    }

    @Override
    public boolean onDeviceFounded(BluetoothDevice device) {
        // Scan results arriving after a device was taken are dropped: while CONNECTING or WORKING
        // this returns false without asking the adapter.
        if (mBtState.getState() == BTState.State.WORKING || mBtState.getState() == BTState.State.CONNECTING) {
            LogUtil.d("蓝牙模块不是停止状态，正在处理扫描到的设备,停止扫描并不处理多余扫描回调的设备:" + mBtState.getState());
            return false;
        }

        if (this.mClientAdapter != null && mClientAdapter.acceptDevice(device)) {
            // CONNECTING is set and scanning stopped before connect, so further scan callbacks hit
            // the check above; true is returned even when connect fails, in which case
            // onConnectFailed has already reset the state to STOPPED.
            mBtState.setState(BTState.State.CONNECTING);
            mClientAdapter.cancelScan();
            if (mIBtClientCallback != null) {
                mIBtClientCallback.onBLEStartConnect("扫描到设备开始连接:" + device.getAddress());
            }
            LogUtil.d("蓝牙找到花豹手表的设备-->连接地址:connecting " + device.getName() + "[" + device.getAddress() + "]-->set state:" + mBtState.getState());
            //连接远程蓝牙
            boolean b = mClientAdapter.connect();
            if (b) {
                if (mIBtClientCallback != null) {
                    mIBtClientCallback.onBLEConnecting(device.getAddress());
                }
            } else {
                onConnectFailed();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDisconnected() {

        LogUtil.d("蓝牙onDisconnected");
        // Tears down through disconnect, then tells the native layer the link is no longer
        // writable before notifying the callback.
        disconnect();
        BlueToothJniManager.bleWritableNotify(false);
        if (mIBtClientCallback != null) {
            mIBtClientCallback.onBLEDisConnected("watch blue closed!");
        }
    }

    @Override
    public void onScanTimeOut() {
        LogUtil.d("蓝牙扫描超时，停止扫描，5秒后重新启动扫描");
        // A timeout arriving while a device is connecting or connected only cancels the scan and
        // changes nothing else.
        mClientAdapter.cancelScan();
        if (mBtState.isConnecting() || mBtState.isWorking()) {
            return;
        }
        // Returning to STOPPED lets the later retry pass startConnect's stop-state check; the
        // callback is told, then message code 31 is posted to MainHandler.
        mBtState.setState(BTState.State.STOPPED);
        LogUtil.d("扫描超时,设置蓝牙状态为停止");
        if (mIBtClientCallback != null) {
            mIBtClientCallback.onBLEConnectTimeOut();
        }
        // 5秒后发送消息31
        MainHandler.getInstance().sendMessageDelayed(Message.obtain(MainHandler.getInstance(), 31), 5000L);
    }

    @Override
    public boolean startConnect(){
        String msg;
        // Only STOPPED may start a scan; SCANNING is set before the adapter scans and put back to
        // STOPPED if it refuses, so a failed start leaves startConnect callable again. Any other
        // state, such as WORKING, only logs and returns false.
        if (mBtState.isStopState()) {
            mBtState.setState(BTState.State.SCANNING);
            msg = "蓝牙start discovering device";
            LogUtil.d(msg);

            msg = "蓝牙开启扫描";
            LogUtil.d(msg);
            if (mClientAdapter.scan()) {
                if (mIBtClientCallback != null) {
                    mIBtClientCallback.onBLEStartScan(GattAdapter.BLE_DEVICE_MAC_ADDRESS);
                }
                //返回true
                msg = "蓝牙bluetooth openChannel scan start success";
                LogUtil.d(msg);
                return true;
            } else {
                mBtState.setState(BTState.State.STOPPED);
                msg = "蓝牙bluetooth not openChannel scan start fail";
            }
        } else {
            msg = "蓝牙startConnect,but mState:" + mBtState.getState();
        }
        LogUtil.d(msg);
        //返回false
        return false;

    }



    /**
     * Asks for the high connection priority on the link, when there is one.
     */
    public void requestConnectionPriority(){
        BluetoothGatt gatt = mClientAdapter.getBluetoothGatt();
        if (gatt != null) {
            // The boolean from the request is only logged, not returned.
            LogUtil.d("蓝牙请求高连接优先级:" + gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH));
        }
    }

    public boolean writeCharacteristic(byte[] data) {
        // Passes the bytes straight to the adapter and returns its result; no BTState check is
        // made here.
        return mClientAdapter.writeCharacteristic(data);
    }
}
