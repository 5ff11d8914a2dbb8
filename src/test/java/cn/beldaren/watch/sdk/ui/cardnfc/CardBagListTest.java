package cn.beldaren.watch.sdk.ui.cardnfc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miui.tsmclient.sesdk.a;
import com.miui.tsmclient.sesdk.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.CardInfoListAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.utils.CardNfcUtil;

@RunWith(RobolectricTestRunner.class)
public class CardBagListTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardBagShowsReportedCardsWithStoredDoorNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> names = new HashMap<>();
        names.put("A000000151000000", "Office door");
        CardNfcUtil.saveCardNameMap(activity, names);
        // the cards the TSM service reports: a door card and a transit card with its balance
        Constant.CARD_LIST.clear();
        Constant.CARD_LIST.add(new d_2("A000000151000000", a.DOOR, "door", null, null));
        Constant.CARD_LIST.add(new d_2("A000000632010105", a.TRANSIT, "Shenzhen Tong", null, "12.50"));
        ListView list = new ListView(activity);
        CardInfoListAdapter adapter = new CardInfoListAdapter(activity, Constant.CARD_LIST);
        list.setAdapter(adapter);

        assertEquals(3, adapter.getCount());
        View door = adapter.getView(0, null, list);
        assertEquals("Office door", text(door, R.id.tv_card_name));
        assertEquals("门禁卡", text(door, R.id.tv_card_type));
        assertEquals(View.INVISIBLE, door.findViewById(R.id.tv_card_residual_amount).getVisibility());
        View transit = adapter.getView(1, null, list);
        assertEquals("", text(transit, R.id.tv_card_name));
        assertEquals("公交卡", text(transit, R.id.tv_card_type));
        assertEquals("12.50", text(transit, R.id.tv_card_residual_amount));
        assertEquals(View.VISIBLE, transit.findViewById(R.id.tv_card_residual_amount).getVisibility());
        // the trailing row has no card fields
        assertEquals(null, adapter.getView(2, null, list).findViewById(R.id.tv_card_name));
        Constant.CARD_LIST.clear();
    }
}
