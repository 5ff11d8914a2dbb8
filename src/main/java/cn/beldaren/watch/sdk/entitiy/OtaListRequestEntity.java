package cn.beldaren.watch.sdk.entitiy;

/**
 * Query of the OTA package list: the watch app's name and its current version.
 */
public class OtaListRequestEntity {
    private String appName;
    private String version;

    public OtaListRequestEntity(String appName, String version) {
        this.appName = appName;
        this.version = version;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }
}
