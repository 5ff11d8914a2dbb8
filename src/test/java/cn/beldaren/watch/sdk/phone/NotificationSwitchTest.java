/*
 * Checks NotificationDbManager's table of per-app notification switches. Launcher apps are
 * registered with the shadow package manager, a fresh manager singleton is initialised from them,
 * and then rows, the master switch flag and per-app checked flags are read back and written.
 * installApp and freshDb are static and package-visible so that PhoneToWatchTest can build the
 * same table.
 */
package cn.beldaren.watch.sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.beldaren.watch.sdk.entitiy.NotificationAppListEntity;
import cn.beldaren.watch.sdk.manager.notification.db.NotificationDbManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchTest {

    /**
     * Registers a ResolveInfo for the ACTION_MAIN plus CATEGORY_LAUNCHER intent so the package
     * shows up as a launchable app. nonLocalizedLabel is what getAppName later returns.
     */
    static void installApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Clears the cached singleton before getInstance, so each caller gets a manager built fresh
     * for the application rather than one left over from an earlier test.
     */
    static NotificationDbManager freshDb() throws Exception {
        TestUtil.clearSingleton(NotificationDbManager.class);
        return NotificationDbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private NotificationDbManager mDb;

    @Before
    public void setUp() throws Exception {
        // Chat is installed before Mail; the assertions expect rows 0 and 1 in that order.
        installApp("com.example.chat", "Chat");
        installApp("com.example.mail", "Mail");
        mDb = freshDb();
        mDb.initNotificationDb();
    }

    @Test
    public void installedAppsAreListedOnAndFollowTheMasterSwitch() {
        List<NotificationAppListEntity> list = mDb.getAllNotification();
        assertEquals(2, list.size());
        assertEquals("Chat", list.get(0).getAppName());
        assertEquals("com.example.chat", list.get(0).getAppPackageName());
        assertTrue(list.get(0).isChecked());
        // New rows start checked but disabled, because the master switch is off until it is saved.
        assertFalse("master switch starts off", list.get(0).isEnabled());

        // Turning the master switch on takes two steps: the flag is saved, then
        // updateAllNotifications sets enabled on every row. The hide-content flag was never saved
        // and reads false.
        mDb.saveCheckStateLightDb("notificationManageKey", true);
        mDb.updateAllNotifications(true);
        assertTrue(mDb.queryCheckStateLightDb("notificationManageKey"));
        assertTrue(mDb.getAllNotification().get(1).isEnabled());
        assertFalse(mDb.queryCheckStateLightDb("notificationHideContentKey"));
    }

    @Test
    public void oneAppSwitchIsStoredAndSurvivesAnotherInit() {
        // Row 1 is Mail.
        NotificationAppListEntity mail = mDb.getAllNotification().get(1);
        mail.setChecked(false);
        mDb.updateNotification(mail);
        // A second init keeps Mail's stored unchecked state instead of resetting it to checked.
        mDb.initNotificationDb();
        List<NotificationAppListEntity> list = mDb.getAllNotification();
        assertTrue(list.get(0).isChecked());
        assertFalse(list.get(1).isChecked());

        list.get(0).setChecked(false);
        // updateNotifications writes each row's checked flag and marks the rows enabled, so Chat
        // ends up unchecked but enabled.
        mDb.updateNotifications(list, true);
        list = mDb.getAllNotification();
        assertFalse(list.get(0).isChecked());
        assertTrue(list.get(0).isEnabled());
    }
}
