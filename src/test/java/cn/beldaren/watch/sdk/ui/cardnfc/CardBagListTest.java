/*
 * Checks that MainActivity's card bag lists the cards the card service holds, with the names the
 * user saved, and reloads them when the screen resumes. The service is steered through static
 * state (CardService.sAvailable, CardManager.sCards) that outlives a test, so @After restores it
 * and clears Constant.CARD_LIST. In the section's children, child 0 comes before the cards and the
 * last child is the add row, so the count is 2 with no card and 4 with two cards.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.tsmclient.entity.MifareCardInfo;
import com.miui.tsmclient.entity.PayableCardInfo;
import com.miui.tsmclient.sesdk.d_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import cn.beldaren.watch.sdk.HuabaoApplication;
import cn.beldaren.watch.sdk.MainActivity;
import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.app.NativeAppTestBase;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.utils.CardNfcUtil;

import tsm.sdk.core.card.CardManager;
import tsm.sdk.core.card.CardService;

/** Home's card bag: the cards the card service holds, loaded through CardHandler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuabaoApplication.class)
public class CardBagListTest extends NativeAppTestBase {

    /**
     * Puts the shared static state back, so the next test starts with the service unavailable and
     * no cards.
     */
    @After
    public void cardServiceBackToUnavailable() {
        CardService.sAvailable = false;
        CardManager.sCards.clear();
        Constant.CARD_LIST.clear();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheCardsTheCardServiceHolds() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup cards = main.findViewById(R.id.layout_card_manager_inner);
        // the card service answers unavailable: no card, only the add row
        await(() -> cards.getChildCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_card_none).getVisibility());

        // the watch holds a door card the user named and a transit card
        CardService.sAvailable = true;
        d_2 door = new d_2(new MifareCardInfo());
        // Issued while sAvailable is true, so each card lands with the card service.
        door.issueCard(null);
        new d_2(new PayableCardInfo("SZT")).issueCard(null);
        Map<String, String> names = new HashMap<>();
        // Only the door card gets a saved name.
        names.put(door.e(), "Office door");
        CardNfcUtil.saveCardNameMap(main, names);

        // Pausing and resuming makes the home screen reload its card list.
        controller.pause().resume();
        await(() -> cards.getChildCount() == 4);
        // Both loaded cards are also kept in Constant.CARD_LIST.
        assertEquals(2, Constant.CARD_LIST.size());
        assertEquals(View.GONE, main.findViewById(R.id.tv_card_none).getVisibility());
        assertEquals("Office door", text(cards.getChildAt(1), R.id.tv_card_name));
        assertEquals("门禁卡", text(cards.getChildAt(1), R.id.tv_card_type));
        // The door card has no balance, so its amount field is INVISIBLE.
        assertEquals(View.INVISIBLE, cards.getChildAt(1).findViewById(R.id.tv_card_residual_amount).getVisibility());
        assertEquals("公交卡", text(cards.getChildAt(2), R.id.tv_card_type));
        // The last child is the add row, which has no name view.
        assertEquals(null, cards.getChildAt(3).findViewById(R.id.tv_card_name));
    }
}
