/*
 * Carries a token and a photo URL as a pair; the empty constructor leaves both null until the
 * setters run, and toString prints both values in full, the token included.
 */
package cn.beldaren.watch.sdk.entitiy;

public class UserInfoCallByYueDong {
    private String token;
    private String photoUrl;

    public UserInfoCallByYueDong() {

    }

    public UserInfoCallByYueDong(String token, String photoUrl) {
        this.token = token;
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getToken() {
        return token;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserInfoCallByYueDong{" +
                "token='" + token + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
}
