package tsm.sdk.core.card;

import android.content.Context;
import android.os.Bundle;

import com.miui.tsmclient.entity.CardInfo;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it). Issuing, deleting and refreshing a card go through the TSM server and its payment
 * service, which this stand-in does not reach: every operation answers that the card service is
 * not available (unpaid). Only a test's own call sets sAvailable; issuing then puts the card on
 * record in CardManager. Nothing here takes a payment.
 */
public class CardService {
    /** Whether the service issues and lists cards; false unless a test sets it. */
    public static volatile boolean sAvailable;

    /** Code of every answer: the TSM card service is not available. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 2;

    protected OperationResult unavailable(String operation, CardInfo cardInfo) {
        return new OperationResult(ERROR_SERVICE_UNAVAILABLE, operation + " "
                + (cardInfo == null ? null : cardInfo.cardType) + ": TSM card service not available");
    }

    public OperationResult deleteTransitCard(Context context, CardInfo cardInfo, Bundle extras) {
        return unavailable("deleteTransitCard", cardInfo);
    }

    public OperationResult deleteCard(Context context, CardInfo cardInfo, Bundle extras) {
        return unavailable("deleteCard", cardInfo);
    }

    public OperationResult issueCard(Context context, CardInfo cardInfo, Bundle extras) {
        if (sAvailable) {
            return CardManager.issue(cardInfo);
        }
        return unavailable("issueCard", cardInfo);
    }

    public OperationResult updateCard(Context context, CardInfo cardInfo) {
        return unavailable("updateCard", cardInfo);
    }

    public OperationResult queryCardInfo(Context context, CardInfo cardInfo, Bundle extras) {
        return unavailable("queryCardInfo", cardInfo);
    }
}
