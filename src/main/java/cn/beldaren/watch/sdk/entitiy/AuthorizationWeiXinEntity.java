/*
 * Holds a server response to an authorization in three levels: a code and message, a DataBean with
 * token and profile fields, and inside it a UserInfoVOBean with account details. All three classes
 * are plain Serializable holders with getters, setters and a toString that prints every field. The
 * nested toString methods are reached through string concatenation of data and userInfoVO.
 * AuthorizationXiaoMiEntity has the same outer shape with a different DataBean.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * Serializing this object also serializes data and its userInfoVO, which is why both nested
 * classes implement Serializable as well.
 */
public class AuthorizationWeiXinEntity implements Serializable {
    /**
     * code is kept as a String, so any comparison against a status must be made as text.
     */
    private String code;
    private String msg;
    /**
     * Null until set, and getData() returns it as is, so callers must handle a response that has
     * no data.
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
        // Concatenating data calls DataBean.toString(), which in turn includes the user info, so
        // one call renders the whole response; a null data prints as null.
        return "AuthorizationWeiXinEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so it can be created and serialized without an enclosing AuthorizationWeiXinEntity
     * instance.
     */
    public static class DataBean implements Serializable{

        private String access_token;
        /**
         * Stored as an int, so the value is bounded by the int range.
         */
        private int expires_in;
        private String refresh_token;
        private String openid;
        private String scope;
        private String unionid;
        private String nickname;
        private String headimgurl;
        /**
         * Kept as a String; this class gives it no meaning.
         */
        private String nextStep;
        private UserInfoVOBean userInfoVO;

        public String getAccess_token() {
            return access_token;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNextStep() {
            return nextStep;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }

        public String getUnionid() {
            return unionid;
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

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setNextStep(String nextStep) {
            this.nextStep = nextStep;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void setUserInfoVO(UserInfoVOBean userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        @Override
        public String toString() {
            // Prints the token fields exactly as stored, along with the nested user info.
            return "DataBean{" +
                    "access_token='" + access_token + '\'' +
                    ", expires_in=" + expires_in +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", openid='" + openid + '\'' +
                    ", scope='" + scope + '\'' +
                    ", unionid='" + unionid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", nextStep='" + nextStep + '\'' +
                    ", userInfoVO=" + userInfoVO +
                    '}';
        }

        /**
         * Static nested holder for account details. weixinOpenId is typed String here, while in
         * the XiaoMi variant it is an Object.
         */
        public static class UserInfoVOBean implements Serializable{

            private String userId;
            private String mobileNumber;
            private String weixinOpenId;
            /**
             * The Object-typed fields accept any value. Serializing the enclosing response only
             * succeeds if the stored value is itself Serializable; otherwise writing fails with
             * NotSerializableException.
             */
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
             * Returns the stored Object unchanged, so callers must cast it or check its runtime
             * type themselves.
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

            /**
             * userId is a String here although the step record entity uses a long user id; nothing
             * in this class converts between the two.
             */
            public String getUserId() {
                return userId;
            }

            public Object getWeight() {
                return weight;
            }

            public String getWeixinOpenId() {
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

            public void setWeixinOpenId(String weixinOpenId) {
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
                // Object fields are rendered through their own toString and appear unquoted, or as
                // null, whereas String fields are wrapped in single quotes.
                return "UserInfoVOBean{" +
                        "userId='" + userId + '\'' +
                        ", mobileNumber='" + mobileNumber + '\'' +
                        ", weixinOpenId='" + weixinOpenId + '\'' +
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
