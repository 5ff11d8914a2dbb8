/*
 * Carries a result made of a code string, a message string and a nested DataBean of user account
 * fields. Every field is set and read through plain getters and setters with no checks, so any
 * field may be null. Both classes implement Serializable, so their fields must stay serializable
 * for an instance to be serialized. The toString methods build a one-line dump by string
 * concatenation, which prints a null field as the text null.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UserReBindResultEntity implements Serializable
{

    private String code;
    private String msg;
    /**
     * Nested record of the user fields; the outer toString embeds this object's own toString
     * output.
     */
    private DataBean data;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes, while data is appended as-is, so an unset
        // data shows as data=null without quotes.
        return "UserRegisterBindResultEntity{" + "code='" + code + '\'' + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }

    @SuppressWarnings("unused")
    public static class DataBean implements Serializable
    {
        /**
         * Only userId, mobileNumber and xiaomiOpenId are typed String; the other nine fields are
         * Object.
         */
        private String userId;
        private String mobileNumber;
        /**
         * Object fields accept a value of any runtime type, so a reader must check or cast the
         * type it gets. toString prints whatever that type's toString returns.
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

        public String getUserId()
        {
            return userId;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        public String getMobileNumber()
        {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber)
        {
            this.mobileNumber = mobileNumber;
        }

        public Object getWeixinOpenId()
        {
            return weixinOpenId;
        }

        public void setWeixinOpenId(Object weixinOpenId)
        {
            this.weixinOpenId = weixinOpenId;
        }

        public Object getWeixinUnionidId()
        {
            return weixinUnionidId;
        }

        public void setWeixinUnionidId(Object weixinUnionidId)
        {
            this.weixinUnionidId = weixinUnionidId;
        }

        public String getXiaomiOpenId()
        {
            return xiaomiOpenId;
        }

        public void setXiaomiOpenId(String xiaomiOpenId)
        {
            this.xiaomiOpenId = xiaomiOpenId;
        }

        public Object getXiaomiUnionidId()
        {
            return xiaomiUnionidId;
        }

        public void setXiaomiUnionidId(Object xiaomiUnionidId)
        {
            this.xiaomiUnionidId = xiaomiUnionidId;
        }

        public Object getPicture()
        {
            return picture;
        }

        public void setPicture(Object picture)
        {
            this.picture = picture;
        }

        public Object getNiceName()
        {
            return niceName;
        }

        public void setNiceName(Object niceName)
        {
            this.niceName = niceName;
        }

        public Object getSex()
        {
            return sex;
        }

        public void setSex(Object sex)
        {
            this.sex = sex;
        }

        public Object getBirthday()
        {
            return birthday;
        }

        public void setBirthday(Object birthday)
        {
            this.birthday = birthday;
        }

        public Object getWeight()
        {
            return weight;
        }

        public void setWeight(Object weight)
        {
            this.weight = weight;
        }

        public Object getHeight()
        {
            return height;
        }

        public void setHeight(Object height)
        {
            this.height = height;
        }

        @Override
        public String toString()
        {
            // Quotes only the three String fields; the Object fields are appended unquoted through
            // their own toString, and null values print as null.
            return "DataBean{" + "userId='" + userId + '\'' + ", mobileNumber='" + mobileNumber + '\'' +
                    ", weixinOpenId=" + weixinOpenId + ", weixinUnionidId=" + weixinUnionidId +
                    ", xiaomiOpenId='" + xiaomiOpenId + '\'' + ", xiaomiUnionidId=" + xiaomiUnionidId +
                    ", picture=" + picture + ", niceName=" + niceName + ", sex=" + sex +
                    ", birthday=" + birthday + ", weight=" + weight + ", height=" + height + '}';
        }
    }
}
