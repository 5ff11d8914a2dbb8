/*
 * Holds the reply to a token refresh: a status code, a message and a nested DataBean with the
 * issued tokens and account details. Every field is set and read only through plain accessors with
 * no checks, so any value, null included, passes through unchanged. The outer toString embeds the
 * DataBean's own toString, so printing the response also prints every nested field.
 */
package cn.beldaren.watch.sdk.entitiy;

public class RefreshTokenResponseEntity {

    private String code;
    private String msg;
    /**
     * data stays null until setData is called; the outer toString then prints "data=null" rather
     * than failing.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RefreshTokenResponseEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Token payload: the String fields hold token and key text, expires_in is a plain number, and
     * the five Object-typed fields accept a value of any type.
     */
    public static class DataBean {

        private String access_token;
        /**
         * As a primitive int, expires_in reads 0 whenever it was never set, so a real zero cannot
         * be told apart from a missing value.
         */
        private int expires_in;
        private String refresh_token;
        private String scope;
        private String mac_key;
        private String mac_algorithm;
        private String openId;
        /**
         * Typed only as Object, these fields give no type guarantee, so a caller must check and
         * cast whatever value they hold before using it.
         */
        private Object miliaoNick;
        private Object unionId;
        private Object miliaoIcon;
        private Object nextStep;
        private Object userInfoVO;

        public String getAccess_token() {
            return access_token;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public String getMac_algorithm() {
            return mac_algorithm;
        }

        public String getMac_key() {
            return mac_key;
        }

        public Object getMiliaoIcon() {
            return miliaoIcon;
        }

        public Object getMiliaoNick() {
            return miliaoNick;
        }

        public Object getNextStep() {
            return nextStep;
        }

        public String getOpenId() {
            return openId;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }

        public Object getUnionId() {
            return unionId;
        }

        public Object getUserInfoVO() {
            return userInfoVO;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }

        public void setMac_algorithm(String mac_algorithm) {
            this.mac_algorithm = mac_algorithm;
        }

        public void setMac_key(String mac_key) {
            this.mac_key = mac_key;
        }

        public void setMiliaoIcon(Object miliaoIcon) {
            this.miliaoIcon = miliaoIcon;
        }

        public void setMiliaoNick(Object miliaoNick) {
            this.miliaoNick = miliaoNick;
        }

        public void setNextStep(Object nextStep) {
            this.nextStep = nextStep;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setUnionId(Object unionId) {
            this.unionId = unionId;
        }

        public void setUserInfoVO(Object userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        /**
         * Writes each of the twelve fields as is, token and key values included; Object fields
         * show their own toString and unset ones show null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "access_token='" + access_token + '\'' +
                    ", expires_in=" + expires_in +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", scope='" + scope + '\'' +
                    ", mac_key='" + mac_key + '\'' +
                    ", mac_algorithm='" + mac_algorithm + '\'' +
                    ", openId='" + openId + '\'' +
                    ", miliaoNick=" + miliaoNick +
                    ", unionId=" + unionId +
                    ", miliaoIcon=" + miliaoIcon +
                    ", nextStep=" + nextStep +
                    ", userInfoVO=" + userInfoVO +
                    '}';
        }
    }
}
