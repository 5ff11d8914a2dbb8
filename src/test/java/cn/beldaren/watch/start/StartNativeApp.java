/*
 * Boots the native app inside a JUnit test. A local product server is started and set as the URL
 * base, the splash screen is created, and the main looper is advanced so the splash can start its
 * next screen. That screen is built from the recorded intent, drawn into a bitmap saved as a PNG,
 * and the texts of its visible views are printed. The server is stopped in a finally block, so a
 * failure at any step still releases it.
 */
package cn.beldaren.watch.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaren.watch.peers.LocalProductServer;
import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.constant.Url;
import cn.beldaren.watch.sdk.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts program 2 (the native app) under Robolectric: HuabaoApplication, the server replacement
 * on loopback, SplashActivity, then the screen it opens; writes target/native-app-start.png and
 * prints the texts that screen shows.
 * Run: mvn -q test -Dtest=StartNativeApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartNativeApp {

    @Test
    public void start() throws Exception {
        LocalProductServer server = LocalProductServer.start();
        // The base is set before any activity starts, so the app builds its requests against the
        // local server's address.
        Url.setBase(server.getBaseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // idleFor moves the looper's clock forward 1.3 seconds and runs whatever the splash
            // posted with a delay up to then. Plain idle() would leave delayed work pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class comes from the intent's component name, so the screen the splash chose is
            // built with that intent and its extras.
            Activity screen = Robolectric.buildActivity(resolve(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View root = screen.getWindow().getDecorView();
            // Sizes are at least 1 because Bitmap.createBitmap rejects a zero width or height,
            // which a view that was never laid out would have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            // Native graphics mode makes this draw real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            File png = new File("target/native-app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), true,
                RuntimeEnvironment.getApplication().getClassLoader());
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE skips its whole subtree, and
     * only TextViews with non-empty text are printed, which includes buttons because Button
     * extends TextView.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
