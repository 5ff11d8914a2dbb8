package tsm.sdk.core.card;

import com.miui.tsmclient.entity.CardInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the cards the TSM service has on record. The stand-in reaches no TSM server: it holds
 * only the cards issued while a test made the service available (CardService.sAvailable).
 */
public class CardManager {
    /** The cards on record, in issue order. */
    public static final List<CardInfo> sCards = new ArrayList<>();

    /** Gives the card an aid and puts it on record. */
    static synchronized OperationResult issue(CardInfo cardInfo) {
        cardInfo.aid = cardInfo.cardType + "-" + (sCards.size() + 1);
        cardInfo.cardAid = cardInfo.aid;
        cardInfo.issued = true;
        sCards.add(cardInfo);
        return new OperationResult(0, "issueCard " + cardInfo.cardType + ": " + cardInfo.aid);
    }

    /** The cards on record; fails while the card service is not available. */
    public List<CardInfo> getCards() throws IOException {
        if (!CardService.sAvailable) {
            throw new IOException("getCards: TSM card service not available");
        }
        synchronized (CardManager.class) {
            return new ArrayList<>(sCards);
        }
    }

    /** The card of the given id, or null. */
    public CardInfo findCard(String id) {
        return null;
    }
}
