package cn.beldaren.watch.sdk.manager.syncDate;

import android.content.Context;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;
import cn.beldaren.watch.w100.messages.SyncMessage;

/**
 * Relay between the watch and the server (through Dart): the watch's SyncMessage goes up as bytes
 * (MessageManager → IMessageCallback.onSyncMessageRequest), and the server's answer comes down
 * here as bytes and goes to the watch unchanged.
 */
public class SyncDataManager implements SyncDataInterface {
    public static final int SYNC_STATUS_IDLE = 0;
    public static final int SYNC_STATUS_WAIT_SERVER = 1;

    private static SyncDataManager instance;
    private int mSyncStatus = SYNC_STATUS_IDLE;

    public static synchronized SyncDataManager getInstance() {
        if (instance == null) {
            instance = new SyncDataManager();
        }
        return instance;
    }

    public void sendSyncDataFromServerToWatch(byte[] bytes) {
        mSyncStatus = SYNC_STATUS_IDLE;
        LogUtil.d("数据同步->服务器数据发给手表:" + W100Utils.bytesToHexString(bytes));
        BlueToothJniManager.sendData(BlueToothJniManager.TARGET_WATCH, bytes);
    }

    /**
     * The phone asks the server itself, from the sequence number it last stored, the way the
     * watch's request goes up.
     */
    @Override
    public void startLoadDateFromServer(Context context) {
        SyncMessage syncMessage = new SyncMessage();
        syncMessage.begin_seq = SharePreferenceUtils.queryIntByKey(context, Constant.SYNC_DATA_SEQ_ID_KEY);
        mSyncStatus = SYNC_STATUS_WAIT_SERVER;
        MessageManager.getInstance().receiveMessageFromDevice(syncMessage);
    }

    @Override
    public int getSyncStatus() {
        return mSyncStatus;
    }
}
