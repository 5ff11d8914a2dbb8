/*
 * Bundles an open id, a code, a mobile number and an optional source type into a Serializable
 * value with getters, setters and a toString dump.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

public class UserRegisterEntity implements Serializable
{
    private String openId;
    private String code;
    private String mobileNumber;
    private String sourceType;

    /**
     * Leaves sourceType null, which toString prints as sourceType='null' because every field is
     * quoted.
     */
    public UserRegisterEntity(String openId, String code, String mobileNumber)
    {
        this.openId = openId;
        this.code = code;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Sets all four fields, including sourceType; no argument is checked, so nulls are stored as
     * given.
     */
    public UserRegisterEntity(String openId, String code, String mobileNumber, String sourceType)
    {
        this.openId = openId;
        this.code = code;
        this.mobileNumber = mobileNumber;
        this.sourceType = sourceType;
    }

    public String getCode()
    {
        return code;
    }

    public String getMobileNumber()
    {
        return mobileNumber;
    }

    public String getOpenId()
    {
        return openId;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMobileNumber(String mobileNumber)
    {
        this.mobileNumber = mobileNumber;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    /**
     * After construction, this setter is the only way to add a source type to an instance built
     * with the three-argument constructor.
     */
    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    @Override
    public String toString()
    {
        return "UserRegisterEntity{" + "openId='" + openId + '\'' + ", code='" + code + '\'' + ", mobileNumber='" + mobileNumber + '\'' + ", sourceType='" + sourceType + '\'' + '}';
    }
}
