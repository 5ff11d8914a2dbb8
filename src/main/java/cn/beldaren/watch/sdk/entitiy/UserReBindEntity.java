/*
 * Carries an open id, a mobile number and a source type; the only constructor needs all three, and
 * setters may change them afterwards. It implements Serializable, and all three fields are
 * strings.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

public class UserReBindEntity implements Serializable{
    private String openId;
    private String mobileNumber;
    private String sourceType;

    public UserReBindEntity(String openId,String mobileNumber,String sourceType) {
        this.openId = openId;
        this.mobileNumber = mobileNumber;
        this.sourceType = sourceType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Prints all three values in full, the mobile number included, with null fields shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "UserReBindEntity{" +
                "openId='" + openId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }
}
