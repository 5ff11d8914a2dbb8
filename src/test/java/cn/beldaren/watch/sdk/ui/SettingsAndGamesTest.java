/*
 * UI tests for the settings menu and the game management screen, with no watch or server involved.
 * The settings test walks every row of the list, checking its label, the screen its tap starts,
 * and that this screen can be built from the intent it received. The game test opens game
 * management through the settings row, then checks the icon and the grey overlay shown when a game
 * is picked.
 */
package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.sport.ui.StepSetGoalsActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndGamesTest {

    /** Taps the settings row and returns the intent of the screen it starts. */
    private static Intent tapRow(UserSettingsActivity settings, int row) {
        ListView list = settings.findViewById(R.id.list_device_settings);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Pops the intent started by this tap, so each call sees only the screen its own row
        // opened.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachSettingsRowNamesAndOpensItsScreen() {
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        // Labels and target screens are paired by index; the adapter must have exactly as many
        // rows as there are labels.
        List<String> names = Arrays.asList("设备列表", "运动目标", "运动详情", "运动周计划", "游戏管理", "触控板");
        List<Class<? extends Activity>> screens = Arrays.asList(DeviceListActivity.class, StepSetGoalsActivity.class,
                SportsDetailsActivity.class, SportWeekPlanActivity.class, GameManageActivity.class, FingerCoordinateActivity.class);
        ListView list = settings.findViewById(R.id.list_device_settings);
        assertEquals(names.size(), list.getAdapter().getCount());
        for (int i = 0; i < names.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names.get(i), ((TextView) row.findViewById(R.id.tv_device_setting_item_name)).getText().toString());
            Intent opened = tapRow(settings, i);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            // Building each target screen from the intent it got shows it starts without a crash.
            assertNotNull(Robolectric.buildActivity(screens.get(i), opened).setup().get());
        }

        settings.findViewById(R.id.btn_device_settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void gameListShowsTheGameIconsAndGreysAPickedOne() {
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        // Row 4 of the settings list is game management, so the screen is built from the intent
        // that row started.
        GameManageActivity games = Robolectric.buildActivity(GameManageActivity.class, tapRow(settings, 4)).setup().get();
        ListView list = games.findViewById(R.id.list_game_manage);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(R.drawable.ic_game_2, shadowOf(((ImageView) row.findViewById(R.id.img_game_icon)).getDrawable()).getCreatedFromResId());
        // Ticking a game's checkbox shows the grey overlay over its icon in the same row view.
        row.findViewById(R.id.checkbox_game_selector).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.imv_game_delete_gray_overburden).getVisibility());

        games.findViewById(R.id.btn_game_manage_back).performClick();
        assertTrue(games.isFinishing());
    }
}
