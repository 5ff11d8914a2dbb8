package cn.beldaren.watch.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.beldaren.watch.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndGamesTest {

    @Test
    public void settingsListShowsEachSettingAndBackCloses() {
        UserSettingsActivity activity = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_device_settings);
        String[] names = activity.getResources().getStringArray(R.array.str_device_settings);
        assertEquals(names.length, list.getAdapter().getCount());
        View row = list.getAdapter().getView(names.length - 1, null, list);
        assertEquals(names[names.length - 1], ((TextView) row.findViewById(R.id.tv_device_setting_item_name)).getText().toString());

        activity.findViewById(R.id.btn_device_settings_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameListOpensEmptyAndBackCloses() {
        GameManageActivity activity = Robolectric.buildActivity(GameManageActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_game_manage)).getAdapter().getCount());

        activity.findViewById(R.id.btn_game_manage_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
