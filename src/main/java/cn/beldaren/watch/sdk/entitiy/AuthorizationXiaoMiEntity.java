/*
 * Holds a server response to an authorization in the same three-level shape as
 * AuthorizationWeiXinEntity: a code and message, a DataBean with token, MAC and profile fields,
 * and a UserInfoVOBean with account details. Every class is a Serializable holder with getters,
 * setters and a toString that prints all its fields, nesting the inner toString output through
 * string concatenation. The DataBean fields differ from the WeiXin variant, and here weixinOpenId
 * is typed Object rather than String.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * Both nested classes implement Serializable too, because serializing this object writes data and,
 * through it, userInfoVO.
 */
public class AuthorizationXiaoMiEntity implements Serializable{

    /**
     * Held as text and not parsed to a number here, so callers compare it as a string.
     */
    private String code;
    private String msg;
    /**
     * Null until set, and getData() hands it back unchanged, so a response without data yields
     * null.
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
        // One call renders the full response, because concatenating data invokes
        // DataBean.toString(), which includes userInfoVO.
        return "AuthorizationXiaoMiEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so it needs no enclosing AuthorizationXiaoMiEntity instance to be created or
     * deserialized.
     */
    public static class DataBean implements Serializable{

        private String access_token;
        /**
         * An int, so the stored value is limited to the int range.
         */
        private int expires_in;
        private String refresh_token;
        private String scope;
        /**
         * mac_key and mac_algorithm are stored as received; nothing in this class uses them.
         */
        private String mac_key;
        private String mac_algorithm;
        private String openId;
        private String miliaoNick;
        private String unionId;
        private String miliaoIcon;
        /**
         * A plain String that this class gives no meaning to.
         */
        private String nextStep;
        private UserInfoVOBean userInfoVO;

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

        public String getMiliaoIcon() {
            return miliaoIcon;
        }

        public String getMiliaoNick() {
            return miliaoNick;
        }

        public String getNextStep() {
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

        public String getUnionId() {
            return unionId;
        }

        public UserInfoVOBean getUserInfoVO() {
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

        public void setMiliaoIcon(String miliaoIcon) {
            this.miliaoIcon = miliaoIcon;
        }

        public void setMiliaoNick(String miliaoNick) {
            this.miliaoNick = miliaoNick;
        }

        public void setNextStep(String nextStep) {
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

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public void setUserInfoVO(UserInfoVOBean userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        @Override
        public String toString() {
            // Prints the token and MAC fields exactly as stored, along with the nested user info.
            return "DataBean{" +
                    "access_token='" + access_token + '\'' +
                    ", expires_in=" + expires_in +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", scope='" + scope + '\'' +
                    ", mac_key='" + mac_key + '\'' +
                    ", mac_algorithm='" + mac_algorithm + '\'' +
                    ", openId='" + openId + '\'' +
                    ", miliaoNick='" + miliaoNick + '\'' +
                    ", unionId='" + unionId + '\'' +
                    ", miliaoIcon='" + miliaoIcon + '\'' +
                    ", nextStep='" + nextStep + '\'' +
                    ", userInfoVO=" + userInfoVO +
                    '}';
        }

        /**
         * Same fields as the WeiXin UserInfoVOBean, except that weixinOpenId is an Object here.
         */
        public static class UserInfoVOBean implements Serializable{

            private String userId;
            private String mobileNumber;
            /**
             * An Object-typed field takes any value, but serializing the enclosing response only
             * works if the stored value is itself Serializable; otherwise writing fails with
             * NotSerializableException.
             */
            private Object weixinOpenId;
            private Object weixinUnionidId;
            private String xiaomiOpenId;
            private Object xiaomiUnionidId;
            private Object picture;
            private Object niceName;
            private Object sex;
            private Object birthday;
            private Object weight;
            private Object height;

            /**
             * Hands back the stored Object as is, so callers must check its runtime type or cast
             * it.
             */
            public Object getBirthday() {
                return birthday;
            }

            public Object getHeight() {
                return height;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public Object getNiceName() {
                return niceName;
            }

            public Object getPicture() {
                return picture;
            }

            public Object getSex() {
                return sex;
            }

            public String getUserId() {
                return userId;
            }

            public Object getWeight() {
                return weight;
            }

            public Object getWeixinOpenId() {
                return weixinOpenId;
            }

            public Object getWeixinUnionidId() {
                return weixinUnionidId;
            }

            public String getXiaomiOpenId() {
                return xiaomiOpenId;
            }

            public Object getXiaomiUnionidId() {
                return xiaomiUnionidId;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public void setMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public void setNiceName(Object niceName) {
                this.niceName = niceName;
            }

            public void setPicture(Object picture) {
                this.picture = picture;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            /**
             * Accepts any Object, so a String, a number or null can all be stored.
             */
            public void setWeixinOpenId(Object weixinOpenId) {
                this.weixinOpenId = weixinOpenId;
            }

            public void setWeixinUnionidId(Object weixinUnionidId) {
                this.weixinUnionidId = weixinUnionidId;
            }

            public void setXiaomiOpenId(String xiaomiOpenId) {
                this.xiaomiOpenId = xiaomiOpenId;
            }

            public void setXiaomiUnionidId(Object xiaomiUnionidId) {
                this.xiaomiUnionidId = xiaomiUnionidId;
            }

            @Override
            public String toString() {
                // String fields appear in single quotes, while Object fields are printed unquoted
                // through their own toString, or as null.
                return "UserInfoVOBean{" +
                        "userId='" + userId + '\'' +
                        ", mobileNumber='" + mobileNumber + '\'' +
                        ", weixinOpenId=" + weixinOpenId +
                        ", weixinUnionidId=" + weixinUnionidId +
                        ", xiaomiOpenId='" + xiaomiOpenId + '\'' +
                        ", xiaomiUnionidId=" + xiaomiUnionidId +
                        ", picture=" + picture +
                        ", niceName=" + niceName +
                        ", sex=" + sex +
                        ", birthday=" + birthday +
                        ", weight=" + weight +
                        ", height=" + height +
                        '}';
            }
        }
    }
}
