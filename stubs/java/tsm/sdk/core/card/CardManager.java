package tsm.sdk.core.card;

import com.miui.tsmclient.entity.CardInfo;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the cards the TSM service has on record. The stand-in reaches no TSM server, so it has
 * none.
 */
public class CardManager {
    /** The card of the given id, or null. */
    public CardInfo findCard(String id) {
        return null;
    }
}
