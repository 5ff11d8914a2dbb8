package cn.beldaren.watch.sdk.manager.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import cn.beldaren.watch.peers.LocalProductServer;
import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.sport.ui.BottomActivity;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Supplier;

/** The app update: the offer opens the dialog, start downloads and hands the APK to the installer, ignore skips the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class AppUpdateTest {
    private LocalProductServer mServer;
    private Application mApp;
    private final byte[] mApk = new byte[200000];

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mServer = LocalProductServer.start();
        Url.setBase(mServer.getBaseUrl());
        Arrays.fill(mApk, (byte) 7);
        mServer.publishApp(5, mApk);
        // Not the first launch, and the app is in the background (the flag is static, so it
        // outlives the previous test): the update check runs when the app comes to the front.
        SharePreferenceUtils.saveAppOpenTime(mApp, 2);
        ReflectionHelpers.setStaticField(HuabaoApplication.class, "isForeground", false);
        // The HTTP layer reads the token through MessageManager's context, as the W100 shell sets it.
        MessageManager.getInstance().setContext(mApp);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }

    /** The app comes to the front on a screen; the update offer it starts, opened. */
    private BottomActivity offer() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(BottomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BottomActivity.DIALOG_APP_UPDATE_CONFIRM, intent.getIntExtra("type", -1));
        return Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
    }

    @Test
    public void startDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BottomActivity dialog = offer();
        dialog.findViewById(R.id.btn_start).performClick();
        ProgressBar progress = dialog.findViewById(R.id.progressbar_download);
        assertEquals(View.VISIBLE, progress.getVisibility());

        Intent install = await(() -> {
            Intent next = shadowOf(mApp).getNextStartedActivity();
            while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                next = shadowOf(mApp).getNextStartedActivity();
            }
            return next;
        });
        assertEquals(100, progress.getProgress());
        assertTrue(dialog.isFinishing());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.beldaren.watch.sdk.fileprovider", install.getData().getAuthority());
        // The URI names the downloaded file under files/app/, which holds the published APK.
        File apk = new File(new File(mApp.getFilesDir(), "app"), install.getData().getLastPathSegment());
        assertArrayEquals(mApk, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void ignoreSkipsTheRestOfTheDay() throws Exception {
        BottomActivity dialog = offer();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(ApkUpdateManager.getInstance().hasCheckVersionToday(mApp));
    }
}
