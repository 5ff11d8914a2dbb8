/*
 * A bottom-anchored, dialog-style activity whose texts, buttons and actions all depend on the
 * integer type read from the "type" intent extra. setDialogType picks one of three areas to show:
 * the cancel and start pair, a single ok button, or four fading loading dots. onClick reads the
 * same type field to decide what the start or cancel button does before the activity finishes. The
 * loading types run a Timer that posts ticks to a main-thread Handler, which fades the dots, and
 * an EventBus subscription closes the dialog when an event of the matching type arrives. The
 * update type asks for write permission and starts the download, and PhoneAppDownloadHandler turns
 * the download messages into a progress bar and then an install.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.battery.BatteryManager;
import cn.beldaren.watch.sdk.manager.gaode2.MyLocationManager;
import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.manager.update.ApkUpdateManager;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomActivity extends Activity implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvTip;
    private View mLayoutCancelOk;
    private Button mBtnOk;
    private Button mBtnCancel;
    private Button mBtnStart;
    private View mLayoutLoading;
    private View mProgressView1;
    private View mProgressView2;
    private View mProgressView3;
    private View mProgressView4;
    private PhoneAppDownloadHandler mPhoneAppDownloadHandler;
    private ProgressBar mDownloadProgressBar;
    /**
     * Both names come from intent extras and may be absent. The stopping dialog shows both, and
     * the device-start branch of onClick also stores newName as the BLE MAC address.
     */
    private String oldName;
    private String newName;
    /**
     * The current dialog type. setDialogType changes it, and onClick, onStop, onRestart and the
     * close event all branch on it.
     */
    private int type;

    public static final int DIALOG_TYPE_DEVICE_START = 0;
    public static final int DIALOG_TYPE_DEVICE_STOPPING = 1;
    public static final int DIALOG_TYPE_DEVICE_START_SUCCESS = 2;
    public static final int DIALOG_TYPE_SETTING_RECOVERY = 3;
    public static final int DIALOG_TYPE_BLE_EXCEPTION = 4;
    public static final int DIALOG_TYPE_LOCATION_OFF = 5;
    public static final int DIALOG_TYPE_NETWORK_INVALID = 6;
    public static final int DIALOG_TYPE_OPTIMIZATION_TIP = 7;
    public static final int DIALOG_TYPE_UNSUPPORTED_CARD = 8;
    public static final int DIALOG_TYPE_NOTIFICATION_SWITCH_OFF = 9;
    public static final int DIALOG_APP_UPDATE_CONFIRM = 10;
    public static final int DIALOG_TYPE_BLE_PAIR_CONFIRM = 11;
    /**
     * These are set only by the notification-switch dialog: success when the start button was
     * pressed, fail for the cancel button.
     */
    public static final int RESULT_CODE_SUCCESS = 10000;
    public static final int RESULT_CODE_FAIL = 10001;

    private static final int MSG_LOADDING = 1;
    private Timer mLoadingTimer = null;
    /**
     * One tick every 200 ms, so the highlight walks across all four dots in 800 ms.
     */
    private static final int TIME_PERIOD = 200;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. The Timer thread posts here so that the views are touched only on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOADDING) {
                alphaAnimate();
            }
        }
    };
    /**
     * Each dot loses 0.33 alpha per step of distance from the highlighted index, so distances 0 to
     * 3 give alphas 1, 0.67, 0.34 and 0.01.
     */
    private static final float ALPHA_INTERVAL = 0.33f;
    private int highlightIndex = 0;

    /**
     * Runs once per tick, and highlightIndex wraps to 0 after 3, so the bright dot goes 0, 1, 2,
     * 3, 0. For example, with index 2 the dots get alphas 0.34, 0.67, 1 and 0.67, and the index
     * then becomes 3.
     */
    private void alphaAnimate() {

        if (highlightIndex < 0) {
            highlightIndex = 0;
        }
        if (highlightIndex > 3) {
            highlightIndex = 0;
        }
        mProgressView1.setAlpha(1 - ALPHA_INTERVAL * Math.abs(0 - highlightIndex));
        mProgressView2.setAlpha(1 - ALPHA_INTERVAL * Math.abs(1 - highlightIndex));
        mProgressView3.setAlpha(1 - ALPHA_INTERVAL * Math.abs(2 - highlightIndex));
        mProgressView4.setAlpha(1 - ALPHA_INTERVAL * Math.abs(3 - highlightIndex));
        highlightIndex++;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        getWindow().setWindowAnimations(R.style.dialog_animation);
        setFinishOnTouchOutside(false);
        initShareDialog();
        mPhoneAppDownloadHandler = new PhoneAppDownloadHandler();
        // When the extra is missing, the default 0 is DIALOG_TYPE_DEVICE_START.
        type = getIntent().getIntExtra("type", 0);
        newName = getIntent().getStringExtra("newName");
        oldName = getIntent().getStringExtra("oldName");

        setDialogType(this, type);

        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册订阅者
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseActivityEntity(CloseActivityEntity closeActivityEntity) {
        LogUtil.d("请求关闭弹窗: " + closeActivityEntity.getType());

        if (type == DIALOG_TYPE_BLE_PAIR_CONFIRM && type == closeActivityEntity.getType()) {
            //取消配对
            Toast.makeText(this, "配对已取消", Toast.LENGTH_LONG).show();
        }

        if (type == closeActivityEntity.getType()) {
            LogUtil.d("已关闭弹窗: " + closeActivityEntity.getType());
            finish();
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                //读写权限结果
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //用户同意读写权限
                        LogUtil.d("升级,用户给与到写权限");
                        startDownloadApp();
                    } else {
                        //用户不同意，结束当前页面
                        LogUtil.d("升级,用户拒绝给与写权限,结束当前页面");
                        finish();
                    }
                }
                break;
            }

            case 2: {
                LogUtil.d("定位权限已打开");

            }
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (type == DIALOG_TYPE_DEVICE_STOPPING || type == DIALOG_TYPE_SETTING_RECOVERY) {
            startLoadingAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tick timer is stopped whenever the activity leaves the foreground. Only the loading
        // cases restart it, through setDialogType or onRestart.
        stopLoaddingAnimation();

        // A pair-confirm dialog is not kept in the background; it finishes as soon as it stops.
        if (type == DIALOG_TYPE_BLE_PAIR_CONFIRM) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            finish();
            return;
        }
        boolean start = view.getId() == R.id.btn_start;
        switch (type) {
            case DIALOG_APP_UPDATE_CONFIRM:
                if (start) {
                    // Request code 1: onRequestPermissionsResult starts the download once writing is allowed.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startDownloadApp();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                    return;
                }
                // Cancel on the update dialog reports the skipped update to ApkUpdateManager, and
                // the activity then finishes.
                ApkUpdateManager.getInstance().userIgnoreUpdate(this);
                break;
            case DIALOG_TYPE_NOTIFICATION_SWITCH_OFF:
                setResult(start ? RESULT_CODE_SUCCESS : RESULT_CODE_FAIL);
                break;
            case DIALOG_TYPE_LOCATION_OFF:
                if (start) {
                    MyLocationManager.openLocationSetting(this);
                }
                break;
            case DIALOG_TYPE_OPTIMIZATION_TIP:
                if (start) {
                    BatteryManager.getInstance().enterWhiteListSetting(this);
                }
                break;
            case DIALOG_TYPE_DEVICE_START:
                if (start) {
                    // The watch in use is let go and the chosen one (newName carries its address)
                    // becomes the scan filter; the stopping dialog stays until its close event.
                    setDialogType(this, DIALOG_TYPE_DEVICE_STOPPING);
                    WatchBindManager.getInstance().unBindWatch(this);
                    GattAdapter.BLE_DEVICE_MAC_ADDRESS = newName;
                    WatchBindManager.getInstance().connectWatchByBindWatch(this);
                    return;
                }
                break;
            case DIALOG_TYPE_BLE_PAIR_CONFIRM:
                // The watch being paired is the one GattAdapter is connecting to.
                try {
                    // Any exception here, such as an address that getRemoteDevice rejects, is only
                    // logged, and the dialog still finishes.
                    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GattAdapter.mMacAddress);
                    if (start) {
                        GattAdapter.confirmPair(BluetoothDevice.class, device, true);
                    } else {
                        GattAdapter.cancelPair(BluetoothDevice.class, device);
                    }
                } catch (Exception e) {
                    LogUtil.e("蓝牙配对确认失败:" + e);
                }
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 设置弹出框类型
     */
    public void setDialogType(Context context, int type) {
        this.type = type;
        stopLoaddingAnimation();
        switch (type) {
            case DIALOG_TYPE_DEVICE_START:
                mLayoutCancelOk.setVisibility(View.VISIBLE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText(getResources().getString(R.string.device_start_new));
                mTvTip.setText(getResources().getString(R.string.device_start_new_tip));
                mBtnStart.setText("启用");

                break;
            case DIALOG_TYPE_DEVICE_STOPPING:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getString(R.string.device_stopping) + oldName);
                mTvTip.setText(getResources().getString(R.string.device_start_after_stop) + newName);
                startLoadingAnimation();
                break;
            case DIALOG_TYPE_DEVICE_START_SUCCESS:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText(getResources().getString(R.string.device_start_success));
                mTvTip.setText(newName);
                mBtnOk.setText("确定");
                break;
            case DIALOG_TYPE_BLE_EXCEPTION:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("蓝牙异常");
                mTvTip.setText("请重启手表和App后再试吧");
                mBtnOk.setText("知道了");
                break;
            case DIALOG_TYPE_SETTING_RECOVERY:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getString(R.string.device_recovering));
                mTvTip.setText(getResources().getString(R.string.device_recover_default));
                startLoadingAnimation();
                break;
            case DIALOG_TYPE_LOCATION_OFF:
                mLayoutCancelOk.setVisibility(View.VISIBLE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("定位已关闭");
                mTvTip.setText("跳转到定位设置页面?");
                mBtnStart.setText("确定");
                break;
            case DIALOG_TYPE_NETWORK_INVALID:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("网络连接失败");
                mTvTip.setText("请打开无线或移动网络，以免影响语音服务的使用");
                mBtnOk.setText("确定");
                break;
            case DIALOG_TYPE_OPTIMIZATION_TIP:
                mLayoutCancelOk.setVisibility(View.VISIBLE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("温馨提示");
                mTvTip.setText(getOptimationTip());
                mBtnStart.setText("继续");
                break;
            case DIALOG_TYPE_UNSUPPORTED_CARD:
                mLayoutCancelOk.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("");
                mTvTip.setText("不支持模拟该类型卡");
                mTvTip.setTextColor(Color.WHITE);
                mBtnOk.setText("确定");
                break;
            case DIALOG_TYPE_NOTIFICATION_SWITCH_OFF:
                mLayoutCancelOk.setVisibility(View.VISIBLE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("关闭之后手表端将无法接收手机通知栏的消息,是否关闭\n");
                mTvTip.setText("");
                mBtnStart.setText("关闭");
                mBtnStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_border_bg));
                // The ARGB value 0x80ffffff is white at 128/255 opacity, which dims the close
                // button's text.
                mBtnStart.setTextColor(0x80ffffff);

                break;
            case DIALOG_APP_UPDATE_CONFIRM:
                LogUtil.d("升级->跳转到升级窗口的页面");
                //跳转到升级窗口的页面
                mLayoutCancelOk.setVisibility(View.VISIBLE);
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("发现花豹APP新版本\n");
                mTvTip.setText("检测到花豹APP有新的版本待更新，为确保您的手\n机和手表正常连接，请安装最新版本。");
                mTvTip.setTextColor(getResources().getColor(R.color.colorHomeStepTargetMaxColor));
                mBtnStart.setText("更新");
                mBtnCancel.setText("暂不更新");
                break;
            // Unlike the other cases, this one leaves mLayoutCancelOk as the layout or an earlier
            // call set it.
            case DIALOG_TYPE_BLE_PAIR_CONFIRM:
                LogUtil.d("蓝牙->蓝牙配对确认按钮");
                mBtnOk.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.GONE);
                mTvTitle.setText("配对请求\n");
                mTvTip.setText("花豹手表W100请求配对");
                mTvTip.setTextColor(getResources().getColor(R.color.colorHomeStepNumProbarColor));
                mBtnStart.setText("配对");
                mBtnCancel.setText("取消");
                break;
            default:
                break;
        }
    }

    /**
     * Returns a brand-specific tip for vivo, oppo and xiaomi, compared after toLowerCase, so
     * "Xiaomi" also matches. Any other brand returns the raw Build.BRAND text, so a device branded
     * "HUAWEI" shows "HUAWEI".
     */
    private String getOptimationTip() {
        String brand = Build.BRAND;
        LogUtil.d("brand===========================" + brand);
        switch (brand.toLowerCase()) {
            case "vivo":
                brand = getResources().getString(R.string.str_tip_optimation_vivo);
                break;
            case "oppo":
                brand = getResources().getString(R.string.str_tip_optimation_oppo);
                break;
            case "xiaomi":
                brand = getResources().getString(R.string.str_tip_optimation_xiaomi);
                break;
            default:
                break;
        }
        return brand;
    }

    /**
     * Any earlier timer is stopped first so that two timers never tick at once. The first tick
     * comes at once (delay 0), then one every 200 ms. The TimerTask runs on the Timer's own thread
     * and only posts a message.
     */
    public void startLoadingAnimation() {
        stopLoaddingAnimation();
        mLoadingTimer = new Timer();
        mLoadingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(MSG_LOADDING).sendToTarget();
            }
        }, 0, TIME_PERIOD);
    }

    /**
     * This works when no timer exists. Besides cancelling the timer, it drops MSG_LOADDING ticks
     * already queued, so no dot changes after the stop.
     */
    public void stopLoaddingAnimation() {
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
        }
        mLoadingTimer = null;
        handler.removeMessages(MSG_LOADDING);
    }

    /**
     * All three buttons share this activity as their click listener, and onClick tells them apart
     * by view id.
     */
    private void initShareDialog() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTip = findViewById(R.id.tv_tip);
        mLayoutCancelOk = findViewById(R.id.layout_cancel_ok);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnStart = findViewById(R.id.btn_start);
        mProgressView1 = findViewById(R.id.progress_view1);
        mProgressView2 = findViewById(R.id.progress_view2);
        mProgressView3 = findViewById(R.id.progress_view3);
        mProgressView4 = findViewById(R.id.progress_view4);
        mLayoutLoading = findViewById(R.id.layout_loading);
        mDownloadProgressBar = findViewById(R.id.progressbar_download);

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mBtnStart.setOnClickListener(this);

    }


    /**
     * Receives download messages by what: a progress message moves the bar, a finish message
     * installs the APK, and a fail message switches to a retry layout.
     */
    public class PhoneAppDownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_PROGRESS:
                    //手机端app下载进度,下载到100时启动安装程序
                    int progress = msg.arg1;
                    LogUtil.d("升级->手机app下载进度:" + msg.arg1);
                    mDownloadProgressBar.setProgress(msg.arg1);
                    // At 100 the same obj is sent again as a finish message and the activity
                    // finishes. Nothing removes queued messages from this handler, so the finish
                    // message still runs and installs.
                    if (progress == 100) {
                        BottomActivity.this.mPhoneAppDownloadHandler.obtainMessage(Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FINISH, msg.obj).sendToTarget();
                        BottomActivity.this.finish();
                    }
                    break;
                case Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FINISH:
                    //手机端下载完成，启动安装程序
                    LogUtil.d("升级->下载完成,启动安装");

                    ApkUpdateEntity apkUpdateEntity = (ApkUpdateEntity) msg.obj;
                    String dir = FileUtils.getDirAndCreate(BottomActivity.this, "app");
                    // installApp gets the app directory from FileUtils plus the entity's file id
                    // and ".apk"; for example, file id 42 gives the file 42.apk in that directory.
                    File file = new File(dir, apkUpdateEntity.getData().getFileId() + ".apk");
                    ApkUpdateManager.getInstance().installApp(BottomActivity.this, file);
                    break;
                case Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL:
                    //手机端app下载失败
                    LogUtil.d("升级->下载失败,启动安装");
                    // The type is still the update type, so pressing the retry (start) button runs
                    // the permission check and the download again through onClick.
                    mLayoutCancelOk.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    mBtnOk.setVisibility(View.GONE);
                    mLayoutLoading.setVisibility(View.GONE);

                    mTvTip.setVisibility(View.GONE);
                    mDownloadProgressBar.setVisibility(View.GONE);

                    mTvTitle.setText("下载失败请稍后重试\n");
                    mBtnStart.setText("重试");
                    mBtnCancel.setText("取消");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始下载新版本app
     */
    private void startDownloadApp() {
        LogUtil.d("升级->确认开始下载");
        ApkUpdateEntity apkUpdateEntity = (ApkUpdateEntity) getIntent().getSerializableExtra("apkUpdateEntity");
        LogUtil.d("升级->携带过来的apkUpdateEntity:" + apkUpdateEntity.toString());


        ApkUpdateManager.getInstance().dowloadApp(this, mPhoneAppDownloadHandler, apkUpdateEntity, Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_PROGRESS);

        mLayoutCancelOk.setVisibility(View.GONE);
        mBtnOk.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);

        mTvTip.setVisibility(View.GONE);
        mDownloadProgressBar.setVisibility(View.VISIBLE);
        mTvTitle.setText("正在下载新版本");
        mTvTitle.setTextColor(getResources().getColor(R.color.colorHomeStepNumColor));
    }
}
