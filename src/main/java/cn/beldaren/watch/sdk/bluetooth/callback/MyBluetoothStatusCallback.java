/*
 * Drives one GATT connection from link-up to a writable, notifying channel and relays its traffic.
 * On connect it requests an MTU, and the size reaches the GattAdapter either from onMtuChanged or
 * directly when the request cannot be issued. When services are discovered it enables
 * notifications on the notification characteristic by writing its client configuration descriptor.
 * Only a successful descriptor write tells the native layer and the client that the link is
 * usable. After that, each notification is handed to the BlueToothManager singleton, and each
 * write completion wakes a thread waiting on the shared write lock.
 */
package cn.beldaren.watch.sdk.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import cn.beldaren.watch.sdk.bluetooth.BlueToothManager;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.bluetooth.constant.BTConstant;
import cn.beldaren.watch.sdk.bluetooth.locker.LockerBleManager;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.utils.LV;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.nio.ByteBuffer;
import java.util.UUID;

public class MyBluetoothStatusCallback extends BluetoothGattCallback {
    /**
     * The MTU requested on every connect, also used as the fallback size when the request cannot
     * be started.
     */
    private static final int MAX_BLE_MTU_SIZE = 244;
    private GattAdapter mGattAdapter;
    private IBtClientStateCallback mIBtClientStateCallback;
    private String receiveNumStr = "";
    ByteBuffer receiveData;
    long oldTime = 0, nowTime = 0;

    /**
     * Static, so a single value is shared by every instance; the getter and setter below log each
     * access.
     */
    public static boolean isRunOnServicesDiscovered = false;

    public static boolean getIsRunOnServicesDiscovered() {
        LogUtil.d("蓝牙 getIsRunOnServicesDiscovered" + isRunOnServicesDiscovered);
        return isRunOnServicesDiscovered;
    }

    public static void setIsRunOnServicesDiscovered(boolean isRunOnServicesDiscovered) {
        LogUtil.d("蓝牙 设定setIsRunOnServicesDiscovered" + isRunOnServicesDiscovered);
        MyBluetoothStatusCallback.isRunOnServicesDiscovered = isRunOnServicesDiscovered;
    }

    public MyBluetoothStatusCallback(GattAdapter gattAdapter, IBtClientStateCallback iptClientStateCallback) {
        mGattAdapter = gattAdapter;
        mIBtClientStateCallback = iptClientStateCallback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtil.d("原始数据:" + W100Utils.byte2hex(characteristic.getValue()));
        // The same bytes that were just logged in hex are passed on unchanged for reassembly
        // elsewhere.
        BlueToothManager.getInstance().receiveData(characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            RandomUtils.log("read characteristic success:" + characteristic.getValue().length + " bytes");
        } else {
            LV.logError("read characteristic failed " + status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            LV.logError("characteristic write fail " + status);
            LogUtil.d("通道写数据 write fail:" + status);
        }

        // The monitor must be held to call notify, or Java throws IllegalMonitorStateException.
        // The notify runs on success and failure alike, so a thread waiting for the previous write
        // to finish is always released.
        synchronized (LockerBleManager.getWriteLocker()) {
            LockerBleManager.getWriteLocker().notify();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        LogUtil.d("蓝牙onConnectionStateChange status:" + status + " newState:" + newState);
        // The status argument is not checked, so a connected state reported with an error status
        // still starts the MTU request.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            LogUtil.d("蓝牙连接成功 change device connected");
            // requestMtu returns false when the request could not be started, and then no
            // onMtuChanged follows. For example, if the peer accepts and agrees to 185,
            // onMtuChanged(185) later passes 185 to the adapter.
            boolean requestMtu = mGattAdapter.getBluetoothGatt().requestMtu(MAX_BLE_MTU_SIZE);
            LogUtil.d("蓝牙request result:" + requestMtu);
            if (!requestMtu) {
                // Reports the requested 244 directly so the adapter still gets a size when no
                // negotiation took place.
                mGattAdapter.onGotMtuSize(MAX_BLE_MTU_SIZE);
            }


        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (mIBtClientStateCallback != null) {
                mIBtClientStateCallback.onDisconnected();
            }
        }

        super.onConnectionStateChange(gatt, status, newState);

    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Only a successful notification-descriptor write counts as connected; on failure the link
        // is dropped, so the client hears onDisconnected.
        if (status == BluetoothGatt.GATT_SUCCESS) {

            //通知已开启,可以写入数据
            LogUtil.d("蓝牙监听成功，可写数据,连接设备mac地址:" + mGattAdapter.getMacAddress());
            LV.logText("蓝牙监听成功，可写数据,连接设备mac地址:" + mGattAdapter.getMacAddress());

            // The native layer is told that writing is allowed before the client hears
            // onConnected.
            BlueToothJniManager.bleWritableNotify(true);
            if (mIBtClientStateCallback != null) {
                mIBtClientStateCallback.onConnected();
            }


        } else {
            LogUtil.d("蓝牙descriptor write failed:" + status);
            gatt.disconnect();
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        LV.logText("蓝牙 request 回调 onMtuChanged:" + mtu + " status:" + status);
        LogUtil.d("蓝牙 request 回调 onMtuChanged:" + mtu + " status:" + status);

        // The reported mtu is forwarded even when status is not success.
        mGattAdapter.onGotMtuSize(mtu);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        LogUtil.d("蓝牙onServicesDiscovered status:" + status);

        String textLog = "";

        if (status == BluetoothGatt.GATT_SUCCESS) {
            UUID uuid = BTConstant.SERVICE_UUID;
            BluetoothGattService alterNotiService = gatt.getService(uuid);
            if (alterNotiService != null) {
                for (BluetoothGattCharacteristic charc : alterNotiService.getCharacteristics()) {
                    LogUtil.d("蓝牙characteristic.getUuid():" + charc.getUuid());
                    if (charc.getUuid().equals(BTConstant.CHAR_NOTIFICATION_UUID)) {//监听可读数据
                        // This call only enables local delivery of notifications. The descriptor
                        // write below is what asks the peer to send them, and its completion
                        // arrives in onDescriptorWrite.
                        boolean isEnableNotification = mGattAdapter.getBluetoothGatt().setCharacteristicNotification(charc, true);
                        LogUtil.d("蓝牙isEnableNotification:" + isEnableNotification);
                        //开启notification
                        BluetoothGattDescriptor descriptor = charc.getDescriptor(BTConstant.UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR);
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mGattAdapter.getBluetoothGatt().writeDescriptor(descriptor);
                    } else if (charc.getUuid().equals(BTConstant.CHAR_WRITE_WITHOUT_RESPONSE_NOTIFY_UUID)) {//可写数据

                    }

                }
                // Returning here skips the disconnect whenever the service exists, even if none of
                // its characteristics matched the notification UUID. In that case no descriptor
                // write is started and onConnected is never reached.
                return;
            } else {
                textLog = "蓝牙can't find service:" + uuid;
            }
        } else {
            textLog = "蓝牙ble service discovery failed";
        }

        // Both failure paths, a missing service and an unsuccessful discovery, end here by logging
        // the reason and dropping the link.
        LogUtil.d(textLog);
        gatt.disconnect();

    }
}
