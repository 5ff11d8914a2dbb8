/*
 * Runs the phone's side of the watch link as one lazily made singleton. startBleTask wires the JNI
 * link layer to the notification callback and the message manager, starts the write thread and
 * registers a receiver for the phone's Bluetooth switch. writeData queues outgoing frames on that
 * thread, and receiveData hands incoming bytes to the JNI layer. After stopBleTask ends the
 * thread, the next writeData starts a fresh one. Switching Bluetooth on reconnects the bound
 * watch; switching it off disconnects the client.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.beldaren.watch.sdk.bluetooth.bledatahandler.BleDataNotificationCb;
import cn.beldaren.watch.sdk.bluetooth.task.WriteBleTask;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Owns the write task that puts frames on the GATT link, hands frames that arrive to the link
 * layer, and follows the phone's Bluetooth switch.
 */
public class BlueToothManager {

    private static BlueToothManager instance;
    private WriteBleTask mWriteBleTask;
    private Context mContext;
    private BroadcastReceiver mBleStateReceiver;

    public static BlueToothManager getInstance() {
        // Locking on the class object makes the null check and the creation one step, so two
        // threads calling at once get the same instance. The lock is taken on every call, not only
        // the first.
        synchronized (BlueToothManager.class) {
            if (instance == null) {
                instance = new BlueToothManager();
            }
        }
        return instance;
    }

    public synchronized void startBleTask(Context context) {
        mContext = context;
        BlueToothJniManager.init(new BleDataNotificationCb(), MessageManager.getInstance());
        startWriteTask();
        registerReceiverBleState(context);
    }

    public synchronized void stopBleTask() {
        if (mWriteBleTask != null) {
            LogUtil.d("蓝牙停止写数据线程");
            // The task is interrupted and its queued data cleared before the field is nulled. A
            // null field is what makes the next writeData or startBleTask create and start a new
            // task.
            mWriteBleTask.interrupt();
            mWriteBleTask.clearData();
            mWriteBleTask = null;
        }
    }

    /**
     * Queues one frame; the write task is started again after a disconnect stopped it.
     */
    public synchronized boolean writeData(byte[] data) {
        if (mWriteBleTask == null) {
            startWriteTask();
        }
        return mWriteBleTask.writeData(data);
    }

    public void receiveData(byte[] data) {
        BlueToothJniManager.receiveData(data);
    }

    private void startWriteTask() {
        if (mWriteBleTask == null) {
            mWriteBleTask = new WriteBleTask();
            mWriteBleTask.start();
        }
    }

    private void registerReceiverBleState(Context context) {
        // A second startBleTask call keeps the receiver already registered, so each switch change
        // is handled once.
        if (mBleStateReceiver != null) {
            return;
        }
        mBleStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                LogUtil.d("手机蓝牙状态变化:" + state);
                if (state == BluetoothAdapter.STATE_ON) {
                    WatchBindManager.getInstance().connectWatchByBindWatch(mContext);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    BTClient.getInstance().disconnect();
                }
            }
        };
        // Registration is on the application context, so unRegisterReceiverBleState has to
        // unregister on that same application context, whatever context it is handed.
        context.getApplicationContext().registerReceiver(mBleStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unRegisterReceiverBleState(Context context) {
        if (mBleStateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mBleStateReceiver);
            mBleStateReceiver = null;
        }
    }
}
