/*
 * Pairs the name of one personal-info item with its content text; both come from the constructor
 * and can be replaced later through setters, and no check stops either from being null.
 */
package cn.beldaren.watch.sdk.entitiy;

public class UserPersonalInfoEntity {

    private String userInfoItemName;
    private String userInfoItemContent;

    public UserPersonalInfoEntity(String userInfoItemName, String userInfoItemContent) {
        this.userInfoItemName = userInfoItemName;
        this.userInfoItemContent = userInfoItemContent;
    }

    public String getUserInfoItemContent() {
        return userInfoItemContent;
    }

    public String getUserInfoItemName() {
        return userInfoItemName;
    }

    public void setUserInfoItemContent(String userInfoItemContent) {
        this.userInfoItemContent = userInfoItemContent;
    }

    public void setUserInfoItemName(String userInfoItemName) {
        this.userInfoItemName = userInfoItemName;
    }
}
