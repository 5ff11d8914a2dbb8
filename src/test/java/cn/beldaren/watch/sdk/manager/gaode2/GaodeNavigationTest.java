/*
 * Drives GaodeManager through driving navigation and route planning against a fake Amap world in
 * which places and routes are registered by hand. Each test resets the manager singletons,
 * registers places with a city code and coordinates, and installs one callback that records
 * progress and failure messages in order and keeps any route it is handed. The phone's position
 * comes from a simulated GPS location, and the hand-off to the Amap app is checked as the next
 * started activity, whose URI carries the start and end names and coordinates.
 */
package cn.beldaren.watch.sdk.manager.gaode2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.amap.api.services.core.AmapWorld;
import com.amap.api.services.core.LatLonPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Navigation from the User tab and the drive route: location, geocode, route, hand-off to the Amap app. */
@RunWith(RobolectricTestRunner.class)
public class GaodeNavigationTest {
    private Application mApp;
    /**
     * Progress messages are stored as given and failures with a failed: prefix, so one list shows
     * both the order and the kind of callbacks.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Stays null until a route success arrives; a failed planning leaves it untouched.
     */
    private List<LatLonPoint> mRoute;

    /**
     * Clears the static instance field of each manager so getInstance builds fresh ones bound to
     * this test's Application and callback; without it a manager from an earlier test would keep
     * its old state.
     */
    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{GaodeManager.class, MyLocationManager.class, MyGeocodeSearchManager.class, MyRouteSearchManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        mApp = RuntimeEnvironment.getApplication();
        AmapWorld.addPlace("南山区", "0755", 22.5333, 113.9305);
        AmapWorld.addPlace("深圳世界之窗", "0755", 22.5364, 113.9736);
        GaodeManager.getInstance(mApp).setGaodeCallback(new IGaodeCallback() {
            @Override
            public void onGaodeSearchFailed(Context context, String message) {
                mEvents.add("failed:" + message);
            }

            @Override
            public void onGaodeSearchProcessing(Context context, String message) {
                mEvents.add(message);
            }

            @Override
            public void onGaodeSearchSuccess(Context context, List<LatLonPoint> list) {
                mRoute = list;
            }
        });
    }

    @After
    public void tearDown() {
        // AmapWorld is used through static calls, so its places and routes would otherwise carry
        // into the next test.
        AmapWorld.clear();
    }

    private void phoneAt(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // Feeds the location to the shadow LocationManager as coming from the GPS provider,
        // timestamped now.
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private void installAmap() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.autonavi.minimap";
        // Registering this package name is what lets the hand-off intent reach the Amap app;
        // without it no activity start is recorded.
        shadowOf(mApp.getPackageManager()).installPackage(info);
    }

    @Test
    public void navigationLocatesThePhoneGeocodesThePlaceAndHandsTheRouteToAmap() {
        installAmap();
        phoneAt(22.5400, 113.9350);

        GaodeManager.getInstance(mApp).navicateDriverRoute("深圳世界之窗");
        // Idling runs the callbacks posted to the main looper before the events and the started
        // activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("定位到开始点的坐标", "查询到结束点的坐标"), mEvents);
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.autonavi.minimap", intent.getPackage());
        Uri uri = intent.getData();
        assertEquals("当前位置", uri.getQueryParameter("sname"));
        // The start latitude is the simulated position, 22.5400, read back from the URI as 22.54.
        assertEquals(22.54, Double.parseDouble(uri.getQueryParameter("slat")), 1e-9);
        assertEquals("深圳世界之窗", uri.getQueryParameter("dname"));
        assertEquals(113.9736, Double.parseDouble(uri.getQueryParameter("dlon")), 1e-9);
    }

    @Test
    public void withoutAmapOrAPlaceOrAFixNothingIsLaunched() {
        // No Amap app: the exception is only logged.
        phoneAt(22.5400, 113.9350);
        GaodeManager.getInstance(mApp).navicateDriverRoute("深圳世界之窗");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // An unknown place fails the end lookup.
        installAmap();
        mEvents.clear();
        GaodeManager.getInstance(mApp).navicateDriverRoute("不存在的地方");
        shadowOf(Looper.getMainLooper()).idle();
        // Locating the phone still succeeds; only the end lookup fails, so no intent follows.
        assertEquals(Arrays.asList("定位到开始点的坐标", "failed:查询目标地址失败"), mEvents);
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void driveRouteJoinsTheStepsOfTheRegisteredRouteAndFailsWithoutOne() {
        AmapWorld.addPlace("石岩街道", "0755", 22.6800, 113.9300);
        AmapWorld.addPlace("大梅沙", "0755", 22.5950, 114.3050);
        List<LatLonPoint> road = Arrays.asList(new LatLonPoint(22.6800, 113.9300), new LatLonPoint(22.6200, 114.1000), new LatLonPoint(22.5950, 114.3050));

        GaodeManager.getInstance(mApp).calcDriverRoute("石岩街道", "大梅沙");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed:开车路径规划失败", mEvents.get(mEvents.size() - 1));
        assertNull(mRoute);

        AmapWorld.addRoute(road);
        GaodeManager.getInstance(mApp).calcDriverRoute("石岩街道", "大梅沙");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, mRoute.size());
        // With the three-point road registered the callback receives all three points, the middle
        // one carrying the registered 114.1.
        assertEquals(114.1, mRoute.get(1).e(), 1e-9);
    }
}
