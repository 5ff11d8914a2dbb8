/*
 * Builds a LoadingDialog on a fresh Robolectric activity, shows it with a timeout listener and
 * advances the main looper's clock to see when the dialog closes on its own.
 */
package cn.beldaren.watch.sdk.manager.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.beldaren.watch.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The loading spinner: shown with a timeout listener, it closes and reports after 5 s unless dismissed first. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    /**
     * Counts timeout listener calls across both dialogs in the test, so the second dialog must
     * leave it at one.
     */
    private int mTimeouts;

    private LoadingDialog create() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new LoadingDialog.Builder(activity).setShowMessage(false).setCancelable(false).create();
    }

    @Test
    public void spinnerTimesOutAfterFiveSecondsUnlessDismissed() {
        LoadingDialog dialog = create();
        dialog.show(() -> mTimeouts++);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tipTextView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(dialog.isShowing());
        // 4900 ms plus 200 ms passes the 5 s mark, so by now the timeout has run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        assertEquals(1, mTimeouts);

        LoadingDialog answered = create();
        answered.show(() -> mTimeouts++);
        // Dismissing before the deadline must cancel the pending timeout; 6 s later the counter
        // still reads one.
        answered.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, mTimeouts);
    }
}
