/*
 * Walks the card screens under Robolectric: choosing a card type, the door card's agreement-gated
 * issue step, the transit card's payment screen, and renaming a card. The card service is steered
 * through the static CardService.sAvailable and CardManager.sCards, reset after each test together
 * with Constant.newCardInfo; while unavailable, both the issue and the recharge here answer with a
 * toast naming the operation, the card type and the reason. Issuing finishes off the main thread,
 * so its outcome is awaited with DartSide.await, whereas the recharge toast is there as soon as
 * the click returns. Names live in CardNfcUtil's name map, edited by card id.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.utils.CardNfcUtil;

import com.beldaren.watch.w100.DartSide;

import tsm.sdk.core.card.CardManager;
import tsm.sdk.core.card.CardService;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * Restores the static card-service state so a later test starts unavailable, with no cards and
     * no newCardInfo.
     */
    @After
    public void cardServiceBackToUnavailable() {
        CardService.sAvailable = false;
        CardManager.sCards.clear();
        Constant.newCardInfo = null;
    }

    @Test
    public void doorCardIsIssuedBeforeItIsNamed() throws Exception {
        CardChooseTypeActivity choose = Robolectric.buildActivity(CardChooseTypeActivity.class).setup().get();
        ListView list = choose.findViewById(R.id.list_card_choose_type);
        // Two card types: row 0 is the door card, row 1 the transit card.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("门禁卡", first.getText().toString());
        list.performItemClick(first, 0, 0);
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(CardDoorBindConfirmActivity.class.getName(), started.getComponent().getClassName());
        // Choosing a type starts the next screen and finishes the chooser.
        assertTrue(choose.isFinishing());

        CardDoorBindConfirmActivity confirm = Robolectric.buildActivity(CardDoorBindConfirmActivity.class, started).setup().get();
        Button next = confirm.findViewById(R.id.btn_card_door_next_step);
        CheckBox agree = confirm.findViewById(R.id.checkbox_read);
        // Next is disabled until the agreement box is ticked; tapping the area around the box
        // ticks it as well.
        assertFalse(next.isEnabled());
        confirm.findViewById(R.id.area_agreement_checkbox).performClick();
        assertTrue(agree.isChecked());
        assertTrue(next.isEnabled());
        agree.performClick();
        assertFalse(next.isEnabled());
        // Leaves the box ticked, so next is enabled for both issue attempts.
        agree.performClick();
        // the card service answers unavailable, off the main thread: its answer shows and the screen stays
        next.performClick();
        // Checked at once after the click, no toast is there yet; it shows only when the
        // background work ends, so await polls for it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(DartSide.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("issueCard MIFARE_ENTRANCE: TSM card service not available", ShadowToast.getTextOfLatestToast());
        // On failure no screen is started and the confirm screen stays open.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());

        CardService.sAvailable = true;
        next.performClick();
        // With the service available the card is issued, then the naming screen is started for it
        // and the confirm screen finishes.
        assertTrue(DartSide.await(confirm::isFinishing));
        Intent naming = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CardNameEditActivity.class.getName(), naming.getComponent().getClassName());
        // cardId is the aid of the card just issued, the only card in sCards.
        assertEquals(CardManager.sCards.get(0).aid, naming.getStringExtra("cardId"));
        // backToList is set true on this path.
        assertTrue(naming.getBooleanExtra("backToList", false));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void transitCardRowOpensPaymentThatAnswersUnpaid() {
        CardChooseTypeActivity choose = Robolectric.buildActivity(CardChooseTypeActivity.class).setup().get();
        ListView list = choose.findViewById(R.id.list_card_choose_type);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(CardPayActivity.class.getName(), started.getComponent().getClassName());

        CardPayActivity pay = Robolectric.buildActivity(CardPayActivity.class, started).setup().get();
        // The transit row opens the payment screen titled with the transit card's name.
        assertEquals("交通卡", ((TextView) pay.findViewById(R.id.tv_card_pay_name)).getText().toString());
        pay.findViewById(R.id.btn_card_pay).performClick();
        // The unavailable service answers the recharge on the main thread at once, and the payment
        // screen stays open.
        assertEquals("recharge TRANSCARD: TSM card service not available", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.btn_card_pay_back).performClick();
        assertTrue(pay.isFinishing());
        choose.findViewById(R.id.ibtn_back).performClick();
        assertTrue(choose.isFinishing());
    }

    @Test
    public void renameCardKeepsOtherNames() {
        CardChooseTypeActivity any = Robolectric.buildActivity(CardChooseTypeActivity.class).setup().get();
        Map<String, String> names = new HashMap<>();
        names.put("A1", "Old name");
        names.put("A2", "Gym");
        // Two names are saved so the test can show that editing A1 leaves A2 as it was.
        CardNfcUtil.saveCardNameMap(any, names);

        Intent intent = new Intent(any, CardNameEditActivity.class).putExtra("cardId", "A1");
        CardNameEditActivity edit = Robolectric.buildActivity(CardNameEditActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.et_card_name);
        assertEquals("Old name", name.getText().toString());
        // School then home: the presets act as a single choice, the last one filling the field and
        // unchecking the other.
        edit.findViewById(R.id.btn_school).performClick();
        edit.findViewById(R.id.btn_home).performClick();
        assertEquals("家", name.getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.btn_home)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.btn_school)).isChecked());
        // Confirm saves the name under cardId and finishes.
        edit.findViewById(R.id.btn_confirm).performClick();
        assertTrue(edit.isFinishing());

        Map<String, String> back = CardNfcUtil.getCardNameMap(any);
        assertEquals("家", back.get("A1"));
        assertEquals("Gym", back.get("A2"));
    }
}
