/*
 * Checks the outdoor-run record screen end to end. It stores one SportRecordEntity, then opens the
 * "outdoorRunning" route through DartSide from the shell's MainActivity, naming the record by its
 * time stamp. It builds OutdoorRunningActivity from the intent that was started and checks the
 * screen: the grid figures, the calorie and heart-rate charts, and the route polyline with the map
 * center. It also checks the detail toggle and the back button. The shell controller is kept in a
 * field so the @After method can destroy it after each test.
 */
package cn.beldaren.watch.sdk.sport.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.database.sportrecord.SportRecordEntity;
import cn.beldaren.watch.sdk.database.sportrecord.DatabaseSportRecordHandler;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;
import com.beldaren.watch.w100.DartSide;
import com.beldaren.watch.w100.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The outdoor-run record: its figures in the grid, its two charts, and its points drawn as the route on the map. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunningActivityTest {
    /**
     * Held past the test so closeShell can take the shell down; it is assigned in the test, so the
     * test must build it before anything can fail.
     */
    private ActivityController<MainActivity> mShell;

    /** The shell's main screen lets go of the receivers and services it started. */
    @After
    public void closeShell() {
        // Goes through pause, stop and destroy in the same order Android would.
        mShell.pause().stop().destroy();
    }

    private static List<Float> ys(LineChart chart) {
        List<Float> ys = new ArrayList<>();
        // Only the first data set of each chart is read.
        for (Entry e : chart.getData().getDataSets().get(0).getEntries()) {
            ys.add(e.getY());
        }
        return ys;
    }

    @Test
    public void dartOpensTheStoredRecordWithItsFiguresChartsAndRoute() {
        SportRecordEntity record = new SportRecordEntity();
        // Must equal the timeStamp the route passes below; the record is stored as a long, while
        // the route map passes it as an int.
        record.setTimeStamp(1700000000L);
        record.setSportType(1);
        record.setDistance(5234);
        record.setAvgPace(330);
        record.setMaxPace(298);
        record.setDuration(1805);
        record.setCurCalories(321);
        record.setAvgFrequency(172);
        record.setHeartRates("120,150,181");
        // Comma-separated values, which become the calorie chart's y values in this order.
        record.setCalories("1.5,2.5,3");
        // Points are split by semicolons and each point's two numbers by a comma, giving three
        // route points.
        record.setLocationPoints("22.6800,113.9300;22.6200,114.1000;22.5950,114.3050");
        DatabaseSportRecordHandler records = new DatabaseSportRecordHandler(RuntimeEnvironment.getApplication());
        // The database is created and opened before the insert, and closed before the screens read
        // it.
        records.createDatabase();
        records.open();
        records.insert(record);
        records.close();

        // Dart, on the shell's main screen, opens the route naming the record by its time stamp.
        mShell = Robolectric.buildActivity(MainActivity.class).setup();
        Map<String, Object> route = new HashMap<>();
        route.put("url", "outdoorRunning");
        route.put("params", Collections.singletonMap("timeStamp", 1700000000));
        // Goes over the "d_stack" channel with "openContainer"; the shell's main screen then
        // starts the activity, and it is read from its queue.
        new DartSide().call("d_stack", "openContainer", route);
        Intent intent = shadowOf(mShell.get()).getNextStartedActivity();
        OutdoorRunningActivity activity = Robolectric.buildActivity(OutdoorRunningActivity.class, intent).setup().get();
        // Lets work posted while the record screen was set up finish before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("户外跑", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridview);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_value_orange)).getText().toString());
        }
        // Worked from the record: 5234 gives 5.23 to two decimals, pace 330 s gives 05'30"
        // (5×60+30), duration 1805 s gives 00:30:05 (30×60+5), then calories 321 and frequency
        // 172; the last, 150, is both the middle heart rate and the mean 451/3≈150.3 cut to a
        // whole number.
        assertEquals(Arrays.asList("5.23", "05'30\"", "00:30:05", "321", "172", "150"), cells);

        assertEquals(Arrays.asList(1.5f, 2.5f, 3f), ys(activity.findViewById(R.id.char_consume)));
        assertEquals(Arrays.asList(120f, 150f, 181f), ys(activity.findViewById(R.id.chart_heartrate)));

        MapView map = activity.findViewById(R.id.map);
        List<PolylineOptions> lines = map.getMap().getPolylines();
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        // 114.1 is the second number of the stored string's second point.
        assertEquals(114.1, lines.get(0).getPoints().get(1).A0, 1e-9);
        // Expected center is the mean of the three points' first numbers,
        // (22.68+22.62+22.595)/3≈22.63167, within 1e-6.
        assertEquals((22.68 + 22.62 + 22.595) / 3, map.getMap().getCenter().s, 1e-6);

        // The data layout is shown first; the detail button swaps it for the detail layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_data).getVisibility());
        activity.findViewById(R.id.btn_detail).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_detail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_data).getVisibility());
        activity.findViewById(R.id.ibtn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
