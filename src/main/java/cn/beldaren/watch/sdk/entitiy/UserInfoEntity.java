/*
 * Holds a user profile: user id, mobile number, two pairs of third-party account ids, picture,
 * nickname, sex, birthday, weight and height. Besides plain accessors, copy overwrites every field
 * of this instance with those of another, so one existing object can be refreshed in place. It
 * implements Serializable, and every field is a String or an Integer.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    private String userId;
    private String mobileNumber;
    private String weixinOpenId;
    private String weixinUnionidId;
    private String xiaomiOpenId;
    private String xiaomiUnionidId;

    private String picture;
    private String niceName;

    /**
     * Integer rather than int, so sex can be null, for example when never set; a caller unboxing
     * it to int must check for null first.
     */
    private Integer sex;
    private String birthday;

    /**
     * Weight and height are kept as text; nothing here parses or checks them.
     */
    private String weight;
    private String height;

    /**
     * The class does not override hashCode, so the guard compares identity hash codes and returns
     * at once when an object is copied onto itself; a null argument throws NullPointerException
     * there. Each of the twelve fields is then assigned by reference, so a field added to the
     * class must also be added here, or copy will leave it unchanged.
     */
    public void copy(UserInfoEntity userInfoEntity) {
        if (this.hashCode() == userInfoEntity.hashCode()) {
            return;
        }
        this.userId = userInfoEntity.userId;
        this.mobileNumber = userInfoEntity.mobileNumber;
        this.weixinOpenId = userInfoEntity.weixinOpenId;
        this.weixinUnionidId = userInfoEntity.weixinUnionidId;
        this.xiaomiOpenId = userInfoEntity.xiaomiOpenId;
        this.xiaomiUnionidId = userInfoEntity.xiaomiUnionidId;
        this.picture = userInfoEntity.picture;
        this.niceName = userInfoEntity.niceName;
        this.sex = userInfoEntity.sex;
        this.birthday = userInfoEntity.birthday;
        this.weight = userInfoEntity.weight;
        this.height = userInfoEntity.height;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getNiceName() {
        return this.niceName;
    }

    public String getPicture() {
        return this.picture;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getWeixinOpenId() {
        return this.weixinOpenId;
    }

    public String getWeixinUnionidId() {
        return this.weixinUnionidId;
    }

    public String getXiaomiOpenId() {
        return this.xiaomiOpenId;
    }

    public String getXiaomiUnionidId() {
        return this.xiaomiUnionidId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public void setWeixinUnionidId(String weixinUnionidId) {
        this.weixinUnionidId = weixinUnionidId;
    }

    public void setXiaomiOpenId(String xiaomiOpenId) {
        this.xiaomiOpenId = xiaomiOpenId;
    }

    public void setXiaomiUnionidId(String xiaomiUnionidId) {
        this.xiaomiUnionidId = xiaomiUnionidId;
    }

}
