package tsm.sdk.core.card;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): picks the service for a card type.
 */
public class CardServiceFactory {
    public static CardService create(String cardType) {
        if ("MIFARE_ENTRANCE".equals(cardType) || "BANKCARD".equals(cardType)
                || "QRBANKCARD".equals(cardType) || "EID".equals(cardType)) {
            return new CardService();
        }
        return new TransitCardService();
    }
}
