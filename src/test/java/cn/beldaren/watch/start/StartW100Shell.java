/*
 * Boots the W100 shell inside a JUnit test. It reports whether the application object initialised,
 * builds MainActivity, saves a picture of its window as a PNG and prints its visible texts. A
 * DartSide object answers the platform channels from the Dart end. After the screen is up, the
 * test calls the methods channel, sends a message on the events channel and calls the d_stack
 * channel, printing each answer.
 */
package cn.beldaren.watch.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaren.watch.w100.AppApplication;
import com.beldaren.watch.w100.DartSide;
import com.beldaren.watch.w100.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.beldaren.watch.peers.StandInWatch;

/**
 * Starts program 1 (the W100 shell) under Robolectric: the application (AppApplication, in the
 * process named after the manifest package), then MainActivity, the Flutter host screen; writes
 * target/w100-shell-start.png, prints what the screen shows and which Dart channels answer.
 * With no Dart runtime the screen holds no Dart UI; DartSide plays Dart on the channels.
 * Run: mvn -q test -Dtest=StartW100Shell -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartW100Shell {

    @Test
    public void start() throws Exception {
        // Bluetooth is switched on in the simulated environment before the application is
        // inspected or any screen is built.
        StandInWatch.phoneBluetoothOn();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + (AppApplication.getInstance() != null ? " (initialised)" : " (not initialised)"));
        // DartSide is created before the activity is built, and DartSide.idle() runs pending work
        // before anything is read.
        DartSide dart = new DartSide();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide.idle();

        View root = screen.getWindow().getDecorView();
        // Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/w100-shell-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " (Flutter host; the Dart UI is not part of this build)");
        printTexts(root);
        System.out.println("Screenshot: " + png.getAbsolutePath());

        System.out.println("Channels:");
        // Each call returns an array, printed with Arrays.toString.
        System.out.println("  " + DartSide.METHODS + ": getPlatformVersion -> " + Arrays.toString(dart.call("getPlatformVersion", null))
                + ", isBindAlready -> " + Arrays.toString(dart.call("isBindAlready", null))
                + ", getBleConnectStatus -> " + Arrays.toString(dart.call("getBleConnectStatus", null)));
        // dart.events holds the events received on the events channel up to this point.
        System.out.println("  " + DartSide.EVENTS + ": \"hello\" -> " + dart.message("hello") + "; events so far " + dart.events);
        // openContainer is asked for a route name that nothing registers, so the printed answer
        // shows how d_stack replies to an unknown route.
        System.out.println("  d_stack: openContainer(noSuchRoute) -> "
                + Arrays.toString(dart.call("d_stack", "openContainer", null)));
    }

    /**
     * Same depth-first walk as in the native starter: an invisible view hides its subtree, and
     * only non-empty TextView texts are printed.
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
