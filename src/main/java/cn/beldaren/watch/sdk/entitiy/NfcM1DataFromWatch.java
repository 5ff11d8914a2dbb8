/*
 * Models NFC M1 card data received from the watch: channel, card type, issuer id and token,
 * product id and session id as strings, plus a nested MifareCardParamBean with the card's
 * parameters. Neither class declares a constructor, so all reference fields start null and are
 * filled through setters.
 */
package cn.beldaren.watch.sdk.entitiy;

public class NfcM1DataFromWatch {

    private String applyChannel;
    private String cardType;
    private String issuerId;
    private String issuerToken;
    /**
     * Null until setMifareCardParam is called; callers reading atqa, sak, size or uid must check
     * it first.
     */
    private MifareCardParamBean mifareCardParam;
    private String productId;
    private String sessionId;

    public String getApplyChannel() {
        return applyChannel;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public String getIssuerToken() {
        return issuerToken;
    }

    public MifareCardParamBean getMifareCardParam() {
        return mifareCardParam;
    }

    public String getProductId() {
        return productId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setApplyChannel(String applyChannel) {
        this.applyChannel = applyChannel;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setIssuerToken(String issuerToken) {
        this.issuerToken = issuerToken;
    }

    public void setMifareCardParam(MifareCardParamBean mifareCardParam) {
        this.mifareCardParam = mifareCardParam;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Holds the card parameters as four typed fields plus an untyped content value.
     */
    public static class MifareCardParamBean {

        /**
         * atqa and sak are stored as plain strings, so their encoding is whatever the producer
         * wrote and nothing here checks length or format.
         */
        private String atqa;
        /**
         * Declared as Object, so any value fits and readers must check its runtime type before
         * casting.
         */
        private Object content;
        private String sak;
        /**
         * An int defaulting to 0 when never set, so 0 cannot be told apart from a missing size.
         */
        private int size;
        private String uid;

        public String getAtqa() {
            return atqa;
        }

        /**
         * Returns the stored object itself with its runtime type unchanged.
         */
        public Object getContent() {
            return content;
        }

        public String getSak() {
            return sak;
        }

        public int getSize() {
            return size;
        }

        public String getUid() {
            return uid;
        }

        public void setAtqa(String atqa) {
            this.atqa = atqa;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setSak(String sak) {
            this.sak = sak;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
