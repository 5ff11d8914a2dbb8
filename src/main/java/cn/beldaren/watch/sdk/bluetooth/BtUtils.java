/*
 * Stores one BluetoothDevice in an app-private file and restores it. Saving flattens the device
 * into a Parcel and writes the raw marshalled bytes; loading unmarshalls those bytes and reads the
 * Parcelable back. A round trip works only when both methods are given the same file name, and the
 * static fileName is a default that callers may pass in.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;

import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BtUtils {

    public static String fileName = "BluetoothDevice";

    /**
     * 读取存储的蓝牙设备信息对象
     */
    public static BluetoothDevice loadParce(Context mContext, String fileName) {
        BluetoothDevice result = null;
        FileInputStream fis = null;
        Parcel parcel = null;
        try {
            // Any failure, such as the file not existing yet, goes to the catch and leaves result
            // null, which callers see as no saved device.
            fis = mContext.openFileInput(fileName);
            byte[] myByte = new byte[fis.available()];
            fis.read(myByte);
            parcel = Parcel.obtain();
            parcel.unmarshall(myByte, 0, myByte.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound to 0
            // before readParcelable, or nothing would be read.
            parcel.setDataPosition(0);
            result = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parcel != null) {
                // Parcels come from a shared pool through obtain(), so this one is returned
                // whether or not reading succeeded.
                parcel.recycle();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (result != null) {
            LogUtil.d("读取蓝牙设备对象:" + W100Utils.toStringFanshe(result) + " 蓝牙设备名称" + result.getName() + " 蓝牙mac地址" + result.getAddress());
        } else {
            LogUtil.d("读取蓝牙设备对象为空");
        }

        return result;
    }

    /**
     * 保存蓝牙设备信息对象
     */
    public static void saveParce(Context mContext, String fileName, BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            LogUtil.d("存储蓝牙设备对象:" + W100Utils.toStringFanshe(bluetoothDevice) + " 蓝牙设备名称" + bluetoothDevice.getName() + " 蓝牙mac地址" + bluetoothDevice.getAddress());
        } else {
            LogUtil.d("存储蓝牙设备对象存储为空");
        }
        FileOutputStream fos = null;
        Parcel mParcel = null;
        try {
            // MODE_PRIVATE replaces any earlier content, so the file holds only the latest save; a
            // null device still goes through writeParcelable and overwrites it.
            fos = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            BufferedOutputStream bos = new BufferedOutputStream(fos);

            mParcel = Parcel.obtain();
            mParcel.writeParcelable(bluetoothDevice, 0);
            LogUtil.d("存储蓝牙设备对象:parcel.marshall()->" + W100Utils.bytesToHexString(mParcel.marshall()) + " 长度:" + mParcel.marshall().length);
            bos.write(mParcel.marshall());

            bos.flush();
            bos.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mParcel != null) {
                mParcel.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
