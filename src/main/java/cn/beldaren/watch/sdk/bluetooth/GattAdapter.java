/*
 * Implements the client contract over Bluetooth Low Energy GATT. The usual flow is init to get the
 * adapter and build the callbacks, then scan with a name filter. acceptDevice picks a device and
 * stores its address in the static mMacAddress, and connect opens a GATT link to that address.
 * onGotMtuSize then hands the MTU to the native layer and starts service discovery after a delay,
 * and writeCharacteristic carries serialized writes. The static BLE_DEVICE_MAC_ADDRESS narrows
 * which devices are scanned or accepted, and disconnect cancels any pending discovery before
 * closing the link.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.beldaren.watch.sdk.bluetooth.callback.IBtClientStateCallback;
import cn.beldaren.watch.sdk.bluetooth.callback.MyBluetoothStatusCallback;
import cn.beldaren.watch.sdk.bluetooth.callback.MyScanCallBack;
import cn.beldaren.watch.sdk.bluetooth.constant.BTConstant;
import cn.beldaren.watch.sdk.bluetooth.locker.LockerBleManager;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LV;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.ArrayUtils;

public class GattAdapter extends ClientAdapter {

    /**
     * When empty, any unbound device with the right name is accepted. A 17-character full address
     * is also added as a scan filter. A 4-character value is compared in isRightMacAddress with a
     * number taken from the last two address parts, and any other length rejects every unbound
     * device.
     */
    public static String BLE_DEVICE_MAC_ADDRESS = "";
    /**
     * Seconds a write waits on the write lock; multiplied by 1000 for Object.wait.
     */
    private static final int DEFAULT_IO_TIMEOUT = 1;

    /**
     * Static, so the address chosen by acceptDevice is shared by every instance and read by
     * connect.
     */
    public static String mMacAddress;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private IBtClientStateCallback mIBtClientStateCallback;
    private MyScanCallBack mMyScanCallBack;
    private MyBluetoothStatusCallback mMyBluetoothStatusCallback;
    private Context mContext;
    private PendingIntent mScanPendingIntent;

    private boolean controlBondOrBondFailTime = false;
    /**
     * Holds the pending delayed service discovery so that a new MTU or a disconnect can cancel it.
     */
    private Timer mDiscoverTimer;

    public GattAdapter() {
    }

    /**
     * Must run before the other methods, which rely on mContext and the callbacks created here.
     */
    @Override
    boolean init(Context context, IBtClientStateCallback callback) {
        mContext = context;
        mIBtClientStateCallback = callback;
        mMyScanCallBack = new MyScanCallBack(callback);
        mMyBluetoothStatusCallback = new MyBluetoothStatusCallback(this, mIBtClientStateCallback);
        //尝试获取设备的蓝牙适配器
        initBlueAdapter(context);
        return true;
    }

    /**
     * Returns false without scanning when the adapter is missing or off, after asking for it to be
     * enabled. Otherwise it returns true even when no scanner was available; in that case
     * MESSAGE_ID_BLE_DIS_NOT_OPEN is posted to the main handler instead.
     */
    @Override
    boolean scan() {
        LogUtil.d("蓝牙->scan()");
        if (!isBleOpen()) {
            requestOpenBluetooth();
            LogUtil.d("扫描scan:蓝牙未打开");
            return false;
        }
        //若设备的蓝牙适配器未创建则创建蓝牙适配器
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            LogUtil.d("蓝牙scanner不为空");
            if(mMyScanCallBack==null){
                LogUtil.d("蓝牙mMyScanCallBack为空");
                mMyScanCallBack = new MyScanCallBack(mIBtClientStateCallback);
            }
            LogUtil.d("低版本扫描回调连接,蓝牙开始扫描");
            bluetoothLeScanner.startScan(buildScanFilters(), buildScanSettings(), mMyScanCallBack);
        } else {
            LogUtil.d("蓝牙scanner为空");
            MainHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN).sendToTarget();
        }
        // The start time is recorded on the callback whether or not scanning began; cancelScan
        // resets it to -1.
        mMyScanCallBack.setScanStartTime(System.currentTimeMillis());
        return true;
    }

    @Override
    boolean cancelScan() {
        BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(mMyScanCallBack);
            LogUtil.d("低版本mMyScanCallBack,蓝牙停止扫描");
        }
        mMyScanCallBack.setScanStartTime(-1);
        return false;
    }

    /**
     * Depends on acceptDevice having set mMacAddress, and saves the device through
     * WatchBindManager before connecting. connectGatt with autoConnect false asks for a direct
     * connection whose outcome arrives asynchronously on mMyBluetoothStatusCallback, so true only
     * means the attempt was started.
     */
    @Override
    boolean connect() {
        if (mBluetoothAdapter == null || mMacAddress == null) {
            LogUtil.d("连接为空:mBluetoothAdapter == null || mMacAddress == null");
            return false;
        }

        LogUtil.d("准备进行连接:蓝牙mBluetoothAdapter:" + mBluetoothAdapter + "mMacAddress:" + mMacAddress);

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mMacAddress);

        if (device == null) {
            LV.logError("蓝牙gatt device not found:" + mMacAddress);
            return false;
        }
        try {
            LogUtil.d("蓝牙服务绑定状态:" + device.getBondState() + "--蓝牙设备信息:" + W100Utils.toStringFanshe(device) + " 蓝牙设备名称" + device.getName() + " 蓝牙mac地址" + device.getAddress());
            WatchBindManager.getInstance().saveWatch(mContext,device);
            LogUtil.d("蓝牙已配对,开始建立蓝牙连接:" + W100Utils.toStringFanshe(device));
            mBluetoothGatt = device.connectGatt(mContext, false, mMyBluetoothStatusCallback);
        } catch (Exception e) {
            LogUtil.e("蓝牙配对异常");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    boolean disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LogUtil.d("蓝牙 mBluetoothAdapter/mBluetoothGatt为空");
            return false;
        }
        LogUtil.d("蓝牙 GattAdapter disconnect");
        // Cancelling the timer keeps a delayed discoverServices from running on a link being
        // closed here.
        if (mDiscoverTimer != null) {
            mDiscoverTimer.cancel();
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        return false;
    }

    @Override
    public void removeBond() {
        LogUtil.e("蓝牙:手表解除配对");
        if(mBluetoothAdapter ==null){
            LogUtil.e("蓝牙:手表配对解绑时，mBluetoothAdapter为空");
        }
    }

    /**
     * 通过反射解除设备配对
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice) throws Exception {
        // Looks up the public no-argument method by name on btClass and calls it on btDevice, so
        // btClass must be a class that btDevice is an instance of; lookup and invocation
        // exceptions propagate to the caller.
        Method m = btClass.getMethod("removeBond");
        return (Boolean) m.invoke(btDevice);
    }

    /**
     * 通过反射配对设备
     */
    public static boolean createBond(Class btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    /**
     * 通过反射取消配对
     */
    public static boolean cancelPair(Class<?> btClass, BluetoothDevice btDevice) throws Exception
    {
        Method m = btClass.getMethod("cancelBondProcess");
        return (Boolean)m.invoke(btDevice);
    }

    /**
     * 通过反射设置配对确认
     */
    public static void confirmPair(Class<?> btClass, BluetoothDevice btDevice, boolean pin) throws Exception
    {
        // getDeclaredMethod searches only methods declared on btClass itself, unlike getMethod
        // above, so btClass must be the declaring class.
        Method m = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
        m.invoke(btDevice,pin);
    }


    @Override
    boolean closeBlue() {
        if (mBluetoothAdapter != null) {
            //直接关闭蓝牙，不弹出用户提示
            mBluetoothAdapter.disable();
        } else {
            LogUtil.e("蓝牙:关闭手机蓝牙时,mBluetoothAdapter为空");
        }
        return false;
    }

    @Override
    boolean acceptDevice(BluetoothDevice device) {
        if (device == null) {
            LogUtil.d("acceptDevice检测蓝牙device对象为空");
            return false;
        }
        if (WatchBindManager.getInstance().hasBindWatch(mContext)) {
            LogUtil.d("acceptDevice->蓝牙已绑定,发现device.getName():" + device.getName() + "  device.getAddress():" + device.getAddress());
            if (device.getName() != null && device.getName().contains("XJ_N27H") && device.getAddress().contains(WatchBindManager.getInstance().getBindWatchAddress(mContext))) {
                mMacAddress = device.getAddress();
                LogUtil.d("蓝牙已绑定手表，绑定指定的花豹手表:" + device.getName() + " 设备地址:" + device.getAddress() + " 设备绑定状态:" + device.getBondState());
                //已绑定(开始连接绑定的手表)
                return true;
            } else if (device.getName() != null && device.getName().contains("XJ_N27H")) {
                LogUtil.d("蓝牙已绑定手表，发现非本机绑定的花豹手表:" + device.getAddress());
                //已绑定(发现的非本机绑定的手表)
                return false;
            }
        } else {
            LogUtil.d("acceptDevice->蓝牙未绑定");
            if (device.getName() != null && device.getName().contains("XJ_N27H") && isRightMacAddress(device.getAddress())) {
                //未匹配到已绑定的设备(开始连接扫描到的花豹手表)
                mMacAddress = device.getAddress();
                LogUtil.d("蓝牙未绑定手表，连接扫描到的符合mac地址的花豹手表" + ",macAddress:" + mMacAddress);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Only a 4-character BLE_DEVICE_MAC_ADDRESS reaches the comparison. It must be four decimal
     * digits for Integer.parseInt, and mac needs at least two colon-separated parts.
     */
    public boolean isRightMacAddress(String mac) {
        if (BLE_DEVICE_MAC_ADDRESS.isEmpty()) {
            LogUtil.d("蓝牙测试,输入mac地址为空,直接连接");
            return true;
        } else if (BLE_DEVICE_MAC_ADDRESS.length() == 17) {
            LogUtil.d("蓝牙测试,输入mac地址为完整mac地址,进行连接");
            return true;
        } else if (BLE_DEVICE_MAC_ADDRESS.length() != 4) {
            LogUtil.d("蓝牙测试,输入mac不合规,不连接");
            return false;
        }
        String[] array = mac.split(":");
        String macElseStr = array[array.length - 2] + array[array.length - 1];
        int decode = FileUtils.decodeHEX(macElseStr);
        // Example: for "AA:BB:CC:DD:12:34" the joined text is "1234"; if decodeHEX returns 4660,
        // the remainder is 4660 and only a configured "4660" matches.
        int theRemainder = decode % 10000;
        LogUtil.d("蓝牙测试,工厂测试后四位mac地址,十六进制字符串:" + macElseStr + " 十进制数:" + decode + " 求余数:" + theRemainder);
        if (Integer.parseInt(BLE_DEVICE_MAC_ADDRESS) == theRemainder) {
            LogUtil.d("蓝牙测试,工厂测试后四位mac地址匹配,进行连接");
            return true;
        } else {
            LogUtil.d("蓝牙测试,工厂测试后四位mac地址不匹配,不进行连接");
            return false;
        }
    }

    @Override
    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    @Override
    public boolean writeCharacteristic(byte[] datas) {
        if (mBluetoothGatt == null) {
            return false;
        }
        boolean isSend = false;
        // Holding the shared lock keeps writes from several threads from replacing the
        // characteristic value before it is sent.
        synchronized (LockerBleManager.getWriteLocker()) {
            BluetoothGattService gattService = mBluetoothGatt.getService(BTConstant.SERVICE_UUID);
            if (gattService != null) {
                BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(BTConstant.CHAR_WRITE_WITHOUT_RESPONSE_NOTIFY_UUID);
                gattCharacteristic.setValue(datas);
                LogUtil.d("蓝牙通道写数据前的日志:"+W100Utils.byte2hex(datas));
                isSend = mBluetoothGatt.writeCharacteristic(gattCharacteristic);
                try {
                    // wait releases the lock's monitor while blocked, so another thread can notify
                    // it to end early; otherwise it times out after DEFAULT_IO_TIMEOUT * 1000 =
                    // 1000 ms.
                    LockerBleManager.getWriteLocker().wait(DEFAULT_IO_TIMEOUT * 1000);
                    synchronized (this) {
                        Thread.sleep(5);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that InterruptedException clears, so code up the
                    // stack can still see it.
                    Thread.currentThread().interrupt();
                    LV.logError("write characteristic interrupted");
                }
                // Runs after the wait whether it ended by notify, timeout or interrupt.
                BlueToothJniManager.bleWritableNotify(true);
            } else {
                LogUtil.d("write characteristic failed, service no founded");
            }
        }
        // Reports whether BluetoothGatt accepted the write request, not whether the write
        // completed.
        return isSend;
    }

    /**
     * mtu改变后延时开始服务发现
     */
    public void onGotMtuSize(int mtuSize) {
        RandomUtils.log("蓝牙 onGotMtuSize:" + mtuSize);
        BlueToothJniManager.setMtuSize(mtuSize);
        if (mDiscoverTimer != null) {
            mDiscoverTimer.cancel();
        }
        final Timer timer = new Timer();
        mDiscoverTimer = timer;
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        BluetoothGatt gatt = mBluetoothGatt;
                        if (gatt == null) {
                            return;
                        }
                        LogUtil.d("蓝牙 start discoverServices");
                        gatt.discoverServices();
                        LogUtil.d("蓝牙-->finish discovering services");
                    }
                },
                500);
    }

    @Override
    public boolean isAsyncConnection() {
        return true;
    }

    @Override
    public boolean isBleOpen() {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Low-latency mode with aggressive matching and every match reported; on API 26 and later,
     * setLegacy(true) limits results to legacy advertisements.
     */
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(true);
        }
        return builder.build();
    }
    /**
     * One filter on the exact advertised name, plus an address match only when
     * BLE_DEVICE_MAC_ADDRESS has the full 17-character form, such as AA:BB:CC:DD:EE:FF.
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        if (BLE_DEVICE_MAC_ADDRESS.length() == 17) {
            String mac = BLE_DEVICE_MAC_ADDRESS;
            scanFilterBuilder.setDeviceAddress(mac);
            RandomUtils.log("蓝牙过滤器添加mac地址:" + mac);
        }
        scanFilterBuilder.setDeviceName("XJ_N27H");
        ScanFilter scanFilter = scanFilterBuilder.build();
        scanFilters.add(scanFilter);
        LogUtil.d("蓝牙设备集合:" + ArrayUtils.toString(scanFilter));
        return scanFilters;
    }

    @Override
    public void requestOpenBluetooth() {
        if (mBluetoothAdapter==null ||  !mBluetoothAdapter.isEnabled()) {
            //蓝牙没打开
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (mContext != null && mContext instanceof Activity) {
                LogUtil.d("请求打开蓝牙，存在页面");
                ((Activity) mContext).startActivityForResult(enableBtIntent, 1000);
            }
        }
    }

    public BluetoothAdapter getGattAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * Gets the adapter from the system BluetoothManager once; later calls keep the existing one.
     */
    private void initBlueAdapter(Context context) {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
    }

    public String getMacAddress(){
        return mMacAddress;
    }
}
