package cn.beldaren.watch.sdk.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.ui.DeviceSearchActivity;
import cn.beldaren.watch.sdk.ui.DeviceSearchFailActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Main-looper handler shared by the app: toasts (29), scan restart (31), scan error (33) and the
 * "Bluetooth off / watch not connected" prompt (35); a scan timeout (37) turns the search screen into the fail screen.
 */
public class MainHandler extends Handler {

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
                WatchBindManager.getInstance().connectWatchByBindWatch(context);
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_START_CONNECT_FAIL:
                Toast.makeText(context, context.getString(R.string.ble_scan_failed, (Integer) msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_BLE_DIS_NOT_OPEN:
                Toast.makeText(context, R.string.ble_not_open_or_watch_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case Constant.MESSAGE_ID_BLE_SCAN_DEVICE_FAILED_IN_SET_TIME:
                // 搜索页面在前台时打开搜索失败页面
                if (mActivity instanceof DeviceSearchActivity && !mActivity.isFinishing()) {
                    Intent intent = new Intent(mActivity, DeviceSearchFailActivity.class);
                    intent.putExtra(Constant.DEVICE_TYPE, mActivity.getIntent().getStringExtra(Constant.DEVICE_TYPE));
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                break;
            default:
                LogUtil.d("MainHandler未处理的消息:" + msg.what);
                break;
        }
    }
}
