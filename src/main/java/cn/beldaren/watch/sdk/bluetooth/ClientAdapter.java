/*
 * Abstract contract for a Bluetooth client transport, from init through scanning, device
 * acceptance and connection to writes and teardown. Its abstract methods are package-private, so
 * only code in this package can call or implement them.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import cn.beldaren.watch.sdk.bluetooth.callback.IBtClientStateCallback;

public abstract class ClientAdapter {

    abstract boolean init(Context context, IBtClientStateCallback mIBtClientStateCallback);

    abstract boolean scan();

    abstract boolean cancelScan();

    abstract boolean connect();

    abstract boolean acceptDevice(BluetoothDevice device);

    abstract BluetoothGatt getBluetoothGatt();

    abstract boolean writeCharacteristic(byte[] data);

    abstract boolean closeBlue();

    abstract boolean disconnect();

    abstract void removeBond();

    abstract boolean isAsyncConnection();

    abstract boolean isBleOpen();

    abstract void requestOpenBluetooth();
}
