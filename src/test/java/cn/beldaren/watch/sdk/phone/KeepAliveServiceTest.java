/*
 * Starts BleService through Robolectric's create and startCommand, then checks that it went to the
 * foreground. It must use notification id 1 on channel "huabao_app", with the expected title and a
 * small icon, and must not have stopped the foreground state again.
 */
package cn.beldaren.watch.sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

import cn.beldaren.watch.sdk.service.BleService;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void keepAliveServiceRunsInTheForeground() {
        // startCommand takes the flags (0) and the start id (1) that are passed to onStartCommand.
        BleService service = Robolectric.buildService(BleService.class).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        // isForegroundStopped stays false only if stopForeground was not called after
        // startForeground.
        assertFalse(shadow.isForegroundStopped());
        assertEquals(1, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("huabao_app", notification.getChannelId());
        assertEquals("花豹手表", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notification.getSmallIcon());
    }
}
