/*
 * Checks two routes from the system into the app under Robolectric. A content-change notice on a
 * calendar event URI must come out on EventBus as one CalendarInfoChangedEntity. Creating
 * BlePendingIntentService must send a wake-up broadcast that the manifest resolves to
 * DingReceiver. setUp hands MainHandler the test application and registers the Events collector on
 * the default EventBus. tearDown unregisters the collector, so a later test's posts cannot land in
 * an earlier test's list.
 */
package cn.beldaren.watch.sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.CalendarContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.beldaren.watch.sdk.broadcastreceiver.DingReceiver;
import cn.beldaren.watch.sdk.calendar.util.CalendarInfoChangedEntity;
import cn.beldaren.watch.sdk.entitiy.CloseActivityEntity;
import cn.beldaren.watch.sdk.handler.MainHandler;
import cn.beldaren.watch.sdk.manager.calendar.CalendarManager;
import cn.beldaren.watch.sdk.service.BlePendingIntentService;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    /** Collects what the app posts on EventBus. */
    public static class Events {
        /**
         * Keeps events in the order they arrive, so the tests can check both the count and what
         * came first at index 0.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onCalendar(CalendarInfoChangedEntity entity) {
            posted.add(entity);
        }

        @Subscribe
        public void onClose(CloseActivityEntity entity) {
            posted.add(entity);
        }
    }

    private final Events mEvents = new Events();
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Points the MainHandler singleton at this run's application before any test code uses it.
        MainHandler.getInstance().setContext(mApp);
        EventBus.getDefault().register(mEvents);
    }

    @After
    public void tearDown() {
        // The collector must leave the process-wide default bus here, or it would go on receiving
        // posts from later tests.
        EventBus.getDefault().unregister(mEvents);
    }

    @Test
    public void phoneCalendarChangePostsCalendarInfoChanged() {
        // Only the side effect of creating the manager is wanted; it must exist before the
        // notification so the change has something to turn it into an event.
        CalendarManager.getInstance(mApp);
        // The URI is the calendar events content URI with "12" appended as an extra path segment,
        // so the change names one event rather than the whole table.
        mApp.getContentResolver().notifyChange(
                CalendarContract.Events.CONTENT_URI.buildUpon().appendPath("12").build(), null);
        // Runs whatever the notification queued on the main looper; without this the list would
        // still be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one post: a second, duplicate event for the same change fails here.
        assertEquals(1, mEvents.posted.size());
        assertTrue(mEvents.posted.get(0) instanceof CalendarInfoChangedEntity);
    }

    @Test
    public void wakeUpBroadcastReachesDingReceiver() {
        Robolectric.buildService(BlePendingIntentService.class).create();
        // Index 0 is the first broadcast the application has sent in this test, which must be the
        // one the service's creation sent.
        Intent wakeUp = shadowOf(mApp).getBroadcastIntents().get(0);
        assertEquals(DingReceiver.ACTION_WAKE_UP_NAME, wakeUp.getAction());
        // Resolution goes through the manifest's intent filters, so this proves the action is
        // declared for exactly one receiver.
        List<ResolveInfo> receivers = mApp.getPackageManager().queryBroadcastReceivers(wakeUp, 0);
        assertEquals(1, receivers.size());
        assertEquals(DingReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
