/*
 * Carries a result of a code, a message and a nested DataBean of user account fields. It has the
 * same fields and types as UserReBindResultEntity but is a separate type. Values go in and out
 * only through unchecked getters and setters, so every field stays null until set. Both levels are
 * Serializable and render themselves in toString by string concatenation.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UserRegisterBindResultEntity implements Serializable
{

    private String code;
    private String msg;
    /**
     * Stays null until setData is called; toString then shows data=null rather than failing.
     */
    private DataBean data;

    public String getCode()
    {
        return code;
    }

    public DataBean getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    @Override
    public String toString()
    {
        // The code and message are quoted and data is appended through DataBean.toString, so the
        // whole nested record appears on one line.
        return "UserRegisterBindResultEntity{" + "code='" + code + '\'' + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }

    @SuppressWarnings("unused")
    public static class DataBean implements Serializable
    {
        /**
         * userId, mobileNumber and xiaomiOpenId are Strings. The remaining nine fields are Object
         * and carry whatever value type was set, so readers must check the type before casting.
         */
        private String userId;
        private String mobileNumber;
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
         * Getters return the stored reference as-is, with no conversion, so a caller that casts an
         * Object result gets a ClassCastException if the stored type differs.
         */
        public Object getBirthday()
        {
            return birthday;
        }

        public Object getHeight()
        {
            return height;
        }

        public String getMobileNumber()
        {
            return mobileNumber;
        }

        public Object getNiceName()
        {
            return niceName;
        }

        public Object getPicture()
        {
            return picture;
        }

        public Object getSex()
        {
            return sex;
        }

        public String getUserId()
        {
            return userId;
        }

        public Object getWeight()
        {
            return weight;
        }

        public Object getWeixinOpenId()
        {
            return weixinOpenId;
        }

        public Object getWeixinUnionidId()
        {
            return weixinUnionidId;
        }

        public String getXiaomiOpenId()
        {
            return xiaomiOpenId;
        }

        public Object getXiaomiUnionidId()
        {
            return xiaomiUnionidId;
        }

        public void setBirthday(Object birthday)
        {
            this.birthday = birthday;
        }

        public void setHeight(Object height)
        {
            this.height = height;
        }

        public void setMobileNumber(String mobileNumber)
        {
            this.mobileNumber = mobileNumber;
        }

        public void setNiceName(Object niceName)
        {
            this.niceName = niceName;
        }

        public void setPicture(Object picture)
        {
            this.picture = picture;
        }

        public void setSex(Object sex)
        {
            this.sex = sex;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        public void setWeight(Object weight)
        {
            this.weight = weight;
        }

        public void setWeixinOpenId(Object weixinOpenId)
        {
            this.weixinOpenId = weixinOpenId;
        }

        public void setWeixinUnionidId(Object weixinUnionidId)
        {
            this.weixinUnionidId = weixinUnionidId;
        }

        public void setXiaomiOpenId(String xiaomiOpenId)
        {
            this.xiaomiOpenId = xiaomiOpenId;
        }

        public void setXiaomiUnionidId(Object xiaomiUnionidId)
        {
            this.xiaomiUnionidId = xiaomiUnionidId;
        }

        @Override
        public String toString() {
            // Appends every field in declaration order. The three String fields are wrapped in
            // single quotes and the Object fields are not, and a null in either prints as null.
            return "DataBean{" +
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
