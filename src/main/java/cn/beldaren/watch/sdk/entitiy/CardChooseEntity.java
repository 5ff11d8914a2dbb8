/*
 * Pairs a card name with a card city in a small mutable holder.
 */
package cn.beldaren.watch.sdk.entitiy;

public class CardChooseEntity {
    private String cardName;
    private String cardCity;

    /**
     * The constructor sets both fields at once; the setters can replace either one later.
     */
    public CardChooseEntity(String cardName, String cardCity) {
        this.cardName = cardName;
        this.cardCity = cardCity;
    }

    public String getCardCity() {
        return cardCity;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardCity(String cardCity) {
        this.cardCity = cardCity;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
