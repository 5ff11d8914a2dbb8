/*
 * Links phone calls with the watch in two directions. A PhoneStateListener turns telephony state
 * changes into AppSystemPhone messages for ringing, answered and ended calls, each carrying the
 * caller's contact name. A PHONECONTROLREQUEST listener lets the watch either hang up or silence
 * the ringer through TelecomManager. setContext has to run before any of this works, because it
 * stores the context and registers both listeners. stopService removes only the phone-state
 * listener. Outgoing messages are sent only while the call-notification switch in shared
 * preferences is on.
 */
package cn.beldaren.watch.sdk.manager.callcontroller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.w100.messages.AppSystemPhone;
import cn.beldaren.watch.w100.messages.PhoneControlRequest;

/**
 * 来电管理: 监听来电状态并通知手表, 手表可静音或挂断
 */
public class CallStateManager {
    private static CallStateManager instance;
    private Context mContext;
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    /**
     * Previous call state; it separates an answered incoming call (RINGING then OFFHOOK) from
     * other changes and skips IDLE repeats.
     */
    private int mLastState = TelephonyManager.CALL_STATE_IDLE;

    private CallStateManager() {
    }

    public static CallStateManager getInstance() {
        if (instance == null) {
            synchronized (CallStateManager.class) {
                if (instance == null) {
                    instance = new CallStateManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, so this long-lived singleton does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                onCallState(state, phoneNumber);
            }
        };
        // If listen throws SecurityException, the exception is logged and no call states arrive,
        // but the watch-control listener below is still registered.
        try {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.d("没有来电状态权限");
        }
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.PHONECONTROLREQUEST,
                message -> handlePhoneControlFromWatch((PhoneControlRequest) message));
    }

    /**
     * 手表来电控制: 挂断或静音
     */
    public void handlePhoneControlFromWatch(PhoneControlRequest request) {
        LogUtil.d("手表来电控制:" + request.action);
        // Only the hang-up constant ends the call; every other action value silences the ringer.
        if (request.action == Constant.phone_state_to_watch_guaduan) {
            endCall();
        } else {
            quietCallOn();
        }
    }

    public void stopService() {
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void onCallState(int state, String phoneNumber) {
        LogUtil.d("来电状态:" + state + " " + phoneNumber);
        int lastState = mLastState;
        // mLastState is updated before any early return, so transitions stay tracked even while
        // notifications are switched off.
        mLastState = state;
        int phoneState;
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            phoneState = Constant.phone_state_to_watch_laidian;
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK && lastState == TelephonyManager.CALL_STATE_RINGING) {
            phoneState = Constant.phone_state_to_watch_jieting;
        } else if (state == TelephonyManager.CALL_STATE_IDLE && lastState != TelephonyManager.CALL_STATE_IDLE) {
            phoneState = Constant.phone_state_to_watch_guaduan;
        } else {
            return;
        }
        if (!SharePreferenceUtils.queryBooleanByKey(mContext, Constant.SWITCH_CALL_PHONE_NOTIFICATION)) {
            LogUtil.d("来电提醒已关闭");
            return;
        }
        AppSystemPhone phone = new AppSystemPhone();
        phone.phone_state = phoneState;
        phone.phone_num = phoneNumber;
        phone.contacter = queryContactName(phoneNumber);
        // Current time in whole seconds since the epoch, cast to int.
        phone.start_time_s = (int) (System.currentTimeMillis() / 1000);
        MessageManager.getInstance().sendMessage(phone);
    }

    private String queryContactName(String phoneNumber) {
        // A null or empty number skips the contacts query and gives an empty name.
        if (phoneNumber == null || phoneNumber.isEmpty()) return "";
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // Uses the display name of the first match; no match, a null cursor or a failed query
            // all give "".
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.d("查询联系人失败:" + e.getMessage());
        }
        return "";
    }

    /**
     * 来电静音
     */
    public void quietCallOn() {
        try {
            getTelecomManager(mContext).silenceRinger();
        } catch (SecurityException e) {
            LogUtil.d("来电静音失败:" + e.getMessage());
        }
    }

    /**
     * 挂断电话
     */
    public void endCall(Context context) {
        // TelecomManager.endCall exists only from API 28, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            boolean ended = getTelecomManager(context).endCall();
            LogUtil.d("挂断电话:" + ended);
        } catch (SecurityException e) {
            LogUtil.d("挂断电话失败:" + e.getMessage());
        }
    }

    public void endCall() {
        endCall(mContext);
    }

    private TelecomManager getTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }
}
