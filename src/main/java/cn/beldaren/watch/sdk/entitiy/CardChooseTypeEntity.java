package cn.beldaren.watch.sdk.entitiy;

/**
 * One card type that can be added (a row of the add-card list).
 */
public class CardChooseTypeEntity {
    private String cardType;

    public CardChooseTypeEntity(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }
}
