/*
 * Holds the access token, source type and user id of a login request, either all at once through
 * the full constructor or one by one through setters after the empty one.
 */
package cn.beldaren.watch.sdk.entitiy;

public class HuabaoLoginRequestEntity {
    private String accessToken;
    private String sourceType;
    private String userId;

    /**
     * Leaves all three fields null, so each must be set before the entity is used.
     */
    public HuabaoLoginRequestEntity() {
    }

    /**
     * Three String parameters in the order token, source type, user id; swapping them still
     * compiles.
     */
    public HuabaoLoginRequestEntity(String accessToken, String sourceType, String userId) {
        this.accessToken = accessToken;
        this.sourceType = sourceType;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, the access token included, so a null value shows as
        // 'null'.
        return "HuabaoLoginRequestEntity{" +
                "accessToken='" + accessToken + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
