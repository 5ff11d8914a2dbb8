/*
 * Holds one card's remaining balance as text and an int image id, both set together by the
 * constructor and replaceable through setters.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 卡片信息
 */
public class CardInfoListEntity {
    /**
     * Kept as a String, so the balance is stored exactly as given, with no numeric parsing,
     * rounding or check for null or empty text.
     */
    private String cardResidualAmount;//卡片余额
    private int imgCardId;//卡片 R.drawable.xx

    public CardInfoListEntity(String cardResidualAmount, int imgCardId) {
        this.cardResidualAmount = cardResidualAmount;
        this.imgCardId = imgCardId;
    }

    public String getCardResidualAmount() {
        return cardResidualAmount;
    }

    public int getImgCardId() {
        return imgCardId;
    }

    public void setCardResidualAmount(String cardResidualAmount) {
        this.cardResidualAmount = cardResidualAmount;
    }

    public void setImgCardId(int imgCardId) {
        this.imgCardId = imgCardId;
    }
}
