/*
 * Drives MainActivity's three bottom tabs end to end on HuabaoApplication, with the server from
 * NativeAppTestBase on loopback, a StandInWatch for the Bluetooth side, and Robolectric shadows
 * for the phone's location and packages. Each test builds a fresh MainActivity, moves to a tab,
 * acts on its views and waits for the started intents or changed texts through the base class's
 * await and awaitStarted. The helpers tapRow and text read rows and labels the same way for every
 * test. The after hook unbinds the watch, because the home test binds one through the search
 * screen.
 */
package cn.beldaren.watch.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.beldaren.watch.peers.StandInWatch;
import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.StreamUtil;
import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.entitiy.UserLoginInterfaceByJs;
import cn.beldaren.watch.sdk.manager.watchBind.WatchBindManager;
import cn.beldaren.watch.sdk.ui.DeviceSearchActivity;
import cn.beldaren.watch.sdk.ui.NotificationManageActivity;
import cn.beldaren.watch.sdk.ui.UserDeviceManageActivity;
import cn.beldaren.watch.sdk.ui.UserPersonalInfoActivity;
import cn.beldaren.watch.sdk.ui.UserSettingsActivity;
import cn.beldaren.watch.sdk.ui.WebViewActivity;
import cn.beldaren.watch.sdk.ui.clock.ClockManageActivity;
import cn.beldaren.watch.sdk.ui.course.MediaControllerTestActivity;
import cn.beldaren.watch.w100.messages.Sensor_data_battery;

import com.amap.api.services.core.AmapWorld;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** Program 2's main screen: the three tabs and what each shows and opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class NativeAppTabsTest extends NativeAppTestBase {

    /**
     * Runs after each test so the binding made by the home test does not carry into the next test.
     */
    @After
    public void unbind() {
        WatchBindManager.getInstance().unBindWatch(mApp);
    }

    /** A request whose every getter answers the link's Uri; the client reads only getUrl. */
    private static WebResourceRequest linkTo(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row from the adapter with no view to reuse, so the tap does not depend on the
     * list having laid out children; position and id are both the row index.
     */
    private static void tapRow(android.app.Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void tabsSwitchByTappingAndSwiping() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        ViewPager pages = main.findViewById(R.id.pages);
        // Three menu items map to pager pages 0, 1 and 2 in the order home, study, user.
        assertEquals(3, nav.getMenu().size());

        nav.findViewById(R.id.navigation_study).performClick();
        assertEquals(1, pages.getCurrentItem());
        nav.findViewById(R.id.navigation_user).performClick();
        assertEquals(2, pages.getCurrentItem());

        pages.setCurrentItem(0); // a swipe ends on the page
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }

    @Test
    public void homeAddsTheWatchTheSearchFindsAndShowsItsStateAndBattery() throws Exception {
        // Bluetooth has to be on before MainActivity is built, so that the BLE link it starts can
        // scan.
        StandInWatch.phoneBluetoothOn();
        StandInWatch watch = new StandInWatch("C0:11:22:33:56:78");
        watch.battery = new Sensor_data_battery();
        // A level of 66 is what the home header later shows as "电量:66%".
        watch.battery.level = 66;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third home row opens device management only when a watch is bound; with none bound
        // it shows the toast instead.
        tapRow(main, R.id.list_home_function, 2);
        await(() -> "未绑定任何设备".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.tv_add_device).performClick();
        DeviceSearchActivity search = open(DeviceSearchActivity.class, awaitStarted(DeviceSearchActivity.class));
        // The watch advertises only after the search screen is open, so the scan that screen
        // starts is the one that finds it. Once connected, the search screen finishes itself.
        watch.advertise();
        await(() -> text(main, R.id.tv_battery_num).equals("电量:66%"));
        assertEquals("手表已连接", text(main, R.id.tv_device_status));
        assertTrue(search.isFinishing());

        tapRow(main, R.id.list_home_function, 0);
        awaitStarted(NotificationManageActivity.class);
        tapRow(main, R.id.list_home_function, 1);
        awaitStarted(ClockManageActivity.class);
        tapRow(main, R.id.list_home_function, 2);
        // Now that a watch is bound, the same row opens the management screen, and its serial
        // field shows the watch's address.
        UserDeviceManageActivity manage = open(UserDeviceManageActivity.class, awaitStarted(UserDeviceManageActivity.class));
        assertEquals(watch.getAddress(), text(manage, R.id.tv_serial));

        // A drop from the watch side resets both header texts: the status changes and the battery
        // falls back to "--".
        watch.disconnect();
        await(() -> text(main, R.id.tv_device_status).equals("手表已断开"));
        assertEquals("电量:--", text(main, R.id.tv_battery_num));
    }

    @Test
    public void studyDateStripAndFirstCourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pages)).setCurrentItem(1);
        // Idling lets the study page lay out its date strip and course list after the pager
        // switches to it.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup strip = main.findViewById(R.id.lv_week);
        // The strip holds seven day cells, and the first one is labelled as today.
        assertEquals(7, strip.getChildCount());
        assertEquals("今天", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_course_week_seven)).getText().toString());

        // Clicking the fourth cell gives its date the picked colour. The first cell goes back to
        // the other colour, so only one cell looks picked at a time.
        strip.getChildAt(3).performClick();
        int picked = main.getColor(R.color.sport_standard);
        int other = main.getColor(R.color.colorCardChooseTypeText);
        assertEquals(picked, ((TextView) strip.getChildAt(3).findViewById(R.id.tv_course_week_seven_date)).getCurrentTextColor());
        assertEquals(other, ((TextView) strip.getChildAt(0).findViewById(R.id.tv_course_week_seven_date)).getCurrentTextColor());

        ListView courses = main.findViewById(R.id.lv_course);
        // The row is taken from the adapter directly and kept, so the lines below can pass it back
        // as the reused view.
        View row = courses.getAdapter().getView(0, null, courses);
        row.findViewById(R.id.btn_play).performClick();
        awaitStarted(MediaControllerTestActivity.class);
        // the row reused for a locked course plays nothing, and reused back it is lit again
        shadowOf(mApp).clearNextStartedActivities();
        // Reusing row 0's view for position 1 must not keep row 0's play action: nothing is
        // started.
        courses.getAdapter().getView(1, row, courses).findViewById(R.id.btn_play).performClick();
        assertNull(shadowOf(mApp).getNextStartedActivity());
        // Reused again for position 0, the button is back at full alpha, so the adapter has to
        // reset the look it set for the locked row.
        assertEquals(1f, courses.getAdapter().getView(0, row, courses).findViewById(R.id.btn_play).getAlpha(), 0f);
    }

    @Test
    public void userTabShowsProfileAndOpensSettingsHelpAndNavigation() throws Exception {
        // The profile is saved before MainActivity exists, so the user tab reads it when it is
        // created.
        UserInfoEntity info = new UserInfoEntity();
        info.setNiceName("小明");
        info.setMobileNumber("13800000009");
        StreamUtil.saveUserInfo(mApp, info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pages)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", text(main, R.id.fragment_my_user_name));
        assertEquals("13800000009", text(main, R.id.fragment_my_user_telephone));

        main.findViewById(R.id.area_user_info).performClick();
        Intent personal = awaitStarted(UserPersonalInfoActivity.class);
        // The personal-info screen receives the whole profile as the serializable "userInfo"
        // extra, not only the name.
        assertEquals("小明", ((UserInfoEntity) personal.getSerializableExtra("userInfo")).getNiceName());
        tapRow(main, R.id.list_user_my_function, 0);
        awaitStarted(UserSettingsActivity.class);

        // help page; its JS loginSuccess opens the main screen
        tapRow(main, R.id.list_user_my_function, 1);
        WebViewActivity web = open(WebViewActivity.class, awaitStarted(WebViewActivity.class));
        WebView view = web.findViewById(R.id.web_view);
        // the help site's pages stay here; another site's open in the browser
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Clearing the queue means the only activity started below comes from the URL override.
        shadowOf(mApp).clearNextStartedActivities();
        // False lets the WebView load the help page itself. True means the client handled the link
        // by starting a view intent with that URL.
        assertFalse(client.shouldOverrideUrlLoading(view, linkTo("http://watch-help.example/help/1.html")));
        assertTrue(client.shouldOverrideUrlLoading(view, linkTo("http://other.example/page")));
        assertEquals("http://other.example/page", shadowOf(mApp).getNextStartedActivity().getDataString());
        ((UserLoginInterfaceByJs) shadowOf(view).getJavascriptInterface("baos")).loginSuccess("ok");
        awaitStarted(MainActivity.class);
        assertEquals(true, web.isFinishing());

        // navigation: from where the phone is to the place, in the Amap app
        AmapWorld.addPlace("深圳世界之窗", "0755", 22.5364, 113.9736);
        // Registering this package name makes the app treat the map app as installed, so the third
        // user row can hand the route to it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(mApp.getPackageManager()).installPackage(amap);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.935);
        here.setTime(System.currentTimeMillis());
        // The simulated GPS fix near the registered place is the starting point the route is built
        // from.
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        tapRow(main, R.id.list_user_my_function, 2);
        // The route counts as opened when an activity intent addressed to the map app's package
        // appears.
        await(() -> {
            Intent next = shadowOf(mApp).getNextStartedActivity();
            return next != null && "com.autonavi.minimap".equals(next.getPackage());
        });
        // Clears the registered place so other tests do not find it.
        AmapWorld.clear();
    }
}
