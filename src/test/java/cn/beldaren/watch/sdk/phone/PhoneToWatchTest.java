/*
 * Links phone events with the watch peer mWatch in both directions. Incoming calls, media-stream
 * volume, app notifications and SMS are driven through Robolectric shadows and broadcasts, and
 * each test waits on mWatch for the message of that category. Commands from the watch are checked
 * on the phone side: media keys through the shadow AudioManager, and hang-ups through
 * CountingTelecomManager, which @Config installs. Main-looper work is run with idle() so broadcast
 * receivers act before the checks. Fixed sleeps before the size checks give a message that should
 * not be sent time to show up.
 */
package cn.beldaren.watch.sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.bluetooth.WatchLinkTestBase;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.callcontroller.CallStateManager;
import cn.beldaren.watch.sdk.manager.musiccontroller.MusicControlManager;
import cn.beldaren.watch.sdk.manager.notification.HuabaoNotificationListenerService;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;
import cn.beldaren.watch.sdk.manager.volume.VolumeManager;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.w100.messages.AppSystemMMS;
import cn.beldaren.watch.w100.messages.AppSystemNotification;
import cn.beldaren.watch.w100.messages.AppSystemPhone;
import cn.beldaren.watch.w100.messages.AppTencentMM;
import cn.beldaren.watch.w100.messages.CommandAudioInfo;
import cn.beldaren.watch.w100.messages.MusicControlRequest;

/**
 * What happens on the phone reaches the stand-in watch, and the watch's commands act on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneToWatchTest.CountingTelecomManager.class)
public class PhoneToWatchTest extends WatchLinkTestBase {

    /** Counts hang-ups, which Robolectric's telecom shadow only answers with false. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager extends ShadowTelecomManager {
        /**
         * A static count of endCall invocations; the test sets it to 0 right before counting.
         */
        static int sEnded;

        /**
         * Replaces the shadow's endCall so that every hang-up is counted and reported as done.
         */
        @Implementation
        public boolean endCall() {
            sEnded++;
            return true;
        }
    }

    /**
     * Runs the tasks queued on the main looper, such as broadcast deliveries, before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomingCallReachesTheWatchWhichCanSilenceAndEndIt() throws Exception {
        connect();
        // CallStateManager is given the context before the call state changes, so the ringing
        // state reaches it and is forwarded to the watch.
        CallStateManager.getInstance().setContext(mContext);
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000000");
        AppSystemPhone ringing = mWatch.await(CatagoryEnum.APPSYSTEMPHONE, 5000);
        assertEquals(Constant.phone_state_to_watch_laidian, ringing.phone_state);
        assertEquals("13800000000", ringing.phone_num);

        TelecomManager telecom = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
        // A call is added to the shadow TelecomManager so isRinging is true and quietCallOn has a
        // ring to silence.
        telecom.addNewIncomingCall(new PhoneAccountHandle(new ComponentName(mContext, "Sim"), "1"), new Bundle());
        assertTrue(telecom.isRinging());
        CallStateManager.getInstance().quietCallOn();
        assertFalse(telecom.isRinging());
        CountingTelecomManager.sEnded = 0;
        CallStateManager.getInstance().endCall(mContext);
        CallStateManager.getInstance().endCall();
        // Each endCall overload on CallStateManager ends in TelecomManager.endCall, so the two
        // calls give a count of 2.
        assertEquals(2, CountingTelecomManager.sEnded);

        // The call ends; with the call switch off the next ring is not told.
        mWatch.clearReceived();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "13800000000");
        AppSystemPhone ended = mWatch.await(CatagoryEnum.APPSYSTEMPHONE, 5000);
        assertEquals(Constant.phone_state_to_watch_guaduan, ended.phone_state);
        // With the call switch off, the new ring for 13900000000 and the later idle state must not
        // reach the watch. After 300 ms only the hang-up awaited above is recorded.
        SharePreferenceUtils.saveBooleanByKey(mContext, Constant.SWITCH_CALL_PHONE_NOTIFICATION, false);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000000");
        CallStateManager.getInstance().stopService();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "13900000000");
        SharePreferenceUtils.saveBooleanByKey(mContext, Constant.SWITCH_CALL_PHONE_NOTIFICATION, true);
        Thread.sleep(300);
        assertEquals(1, mWatch.received(CatagoryEnum.APPSYSTEMPHONE).size());
    }

    @Test
    public void musicCommandFromTheWatchAndTheMediaKeyCallPressTheKey() throws Exception {
        connect();
        MusicControlManager.getInstance().setContext(mContext);
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Clears earlier key events so that indices 0 and 1 below belong to the watch's command.
        shadowOf(audio).clearDispatchedMediaKeyEvents();
        MusicControlRequest fromWatch = new MusicControlRequest();
        fromWatch.action = KeyEvent.KEYCODE_MEDIA_NEXT;
        mWatch.send(fromWatch);
        // One watch command is dispatched as a key press followed by a key release, hence the wait
        // for 2 events.
        waitFor(() -> shadowOf(audio).getDispatchedMediaKeyEvents().size() == 2);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());

        MusicControlRequest fromDart = new MusicControlRequest();
        fromDart.action = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        MusicControlManager.getInstance().handleCommandFromWatchToControlMusic(fromDart);
        // The direct call adds another press and release after the first pair, so index 3 is the
        // release of PLAY_PAUSE.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, shadowOf(audio).getDispatchedMediaKeyEvents().get(3).getKeyCode());
    }

    @Test
    public void mediaVolumeChangeReachesTheWatch() throws Exception {
        connect();
        MusicControlManager.getInstance().setContext(mContext);
        VolumeManager.getInstance().setContext(mContext);
        VolumeManager.getInstance().registerReceiver();
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The music volume is set to 7 first, because the CommandAudioInfo sent to the watch
        // carries the current media-stream volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // A ring-stream change is broadcast first; it is ignored, and only the following
        // music-stream change leads to a message.
        mContext.sendBroadcast(new Intent(Constant.VOLUME_CHANGED_ACTION)
                .putExtra(Constant.EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_RING));
        mContext.sendBroadcast(new Intent(Constant.VOLUME_CHANGED_ACTION)
                .putExtra(Constant.EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC));
        idle();
        VolumeManager.getInstance().unregisterReceiver();
        CommandAudioInfo info = mWatch.await(CatagoryEnum.COMMANDAUDIOINFO, 5000);
        assertEquals(7, info.volume);
        Thread.sleep(300);
        assertEquals("only the media stream is told", 1, mWatch.received(CatagoryEnum.COMMANDAUDIOINFO).size());
    }

    /**
     * Builds a posted notification with id 1, tag null, uid 1000, pid 0, score 0 and post time
     * 1700000000000 ms. That time becomes start_time_s 1700000000 on the watch.
     */
    private StatusBarNotification posted(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(mContext, "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 1000, 0, 0,
                notification, Process.myUserHandle(), 1700000000000L);
    }

    @Test
    public void appNotificationReachesTheWatchOnlyWhenThatAppAndTheMasterSwitchAreOn() throws Exception {
        NotificationSwitchTest.installApp("com.example.chat", "Chat");
        NotificationSwitchTest.installApp("com.example.mail", "Mail");
        // A notification from the com.tencent.mm package is forwarded as an AppTencentMM instead
        // of an AppSystemNotification.
        NotificationSwitchTest.installApp("com.tencent.mm", "WeChat");
        NotificationDbManager db = NotificationSwitchTest.freshDb();
        db.initNotificationDb();
        db.saveCheckStateLightDb("notificationManageKey", true);
        db.updateAllNotifications(true);
        // Only Mail's row is unchecked; Chat and WeChat stay on.
        db.getAllNotification().stream().filter(e -> e.getAppName().equals("Mail"))
                .forEach(e -> { e.setChecked(false); db.updateNotification(e); });
        connect();
        HuabaoNotificationListenerService service =
                Robolectric.buildService(HuabaoNotificationListenerService.class).create().get();

        // Mail is switched off, so its post is dropped and the first AppSystemNotification the
        // watch receives is Chat's.
        service.onNotificationPosted(posted("com.example.mail", "Bob", "off app"));
        service.onNotificationPosted(posted("com.example.chat", "Anna", "hello"));
        AppSystemNotification chat = mWatch.await(CatagoryEnum.APPSYSTEMNOTIFICATION, 5000);
        assertEquals("com.example.chat", chat.package_name);
        assertEquals("Anna", chat.title);
        assertEquals("hello", chat.content);
        assertEquals(1700000000, chat.start_time_s);

        service.onNotificationPosted(posted("com.tencent.mm", "Li", "ni hao"));
        AppTencentMM wechat = mWatch.await(CatagoryEnum.APPTENCENTMM, 5000);
        // The notification title arrives as the AppTencentMM from field.
        assertEquals("Li", wechat.from);

        // With the master switch off, the "master off" post is dropped. With hide-content on, the
        // "hidden" post arrives with empty content, so the watch holds exactly 2 notifications and
        // the second has "" as content.
        db.saveCheckStateLightDb("notificationManageKey", false);
        service.onNotificationPosted(posted("com.example.chat", "Anna", "master off"));
        db.saveCheckStateLightDb("notificationManageKey", true);
        db.saveCheckStateLightDb("notificationHideContentKey", true);
        service.onNotificationPosted(posted("com.example.chat", "Anna", "hidden"));
        waitFor(() -> mWatch.received(CatagoryEnum.APPSYSTEMNOTIFICATION).size() == 2);
        List<?> all = mWatch.received(CatagoryEnum.APPSYSTEMNOTIFICATION);
        assertEquals("", ((AppSystemNotification) all.get(1)).content);
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body. */
    private static byte[] smsPdu(String from, String body) {
        // Builds the hex string for a GSM 03.40 SMS-DELIVER PDU: "00" for no service-centre
        // address, then first octet 04. Next come the sender's digit count and address type 81,
        // the swapped sender digits, PID 00, DCS 08 (UCS-2), a fixed seven-octet timestamp, the
        // body length in octets, and the body.
        StringBuilder hex = new StringBuilder("0004");
        hex.append(String.format("%02X", from.length())).append("81");
        // An odd number of digits is padded with F, and each pair is written low digit first. For
        // example, "13800000000" becomes "13800000000F" and is written as 31 08 00 00 00 F0.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        hex.append("0008").append("42216112000000");
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length counts octets, e.g. "验证码" is 3 characters and gives 06.
        hex.append(String.format("%02X", text.length));
        for (byte b : text) {
            hex.append(String.format("%02X", b));
        }
        // Turns every two hex characters into one byte.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return pdu;
    }

    @Test
    public void receivedSmsReachesTheWatch() throws Exception {
        connect();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Two PDUs arrive in one broadcast. The watch must get a single message with both bodies
        // joined in order and the first sender as from.
        sms.putExtra("pdus", new Object[]{smsPdu("13800000000", "验证码"), smsPdu("13800000000", "1234")});
        mContext.sendBroadcast(sms);
        idle();
        AppSystemMMS mms = mWatch.await(CatagoryEnum.APPSYSTEMMMS, 5000);
        assertEquals("13800000000", mms.from);
        assertEquals("验证码1234", mms.content);
    }
}
