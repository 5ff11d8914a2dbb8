/*
 * Holds one settings row as a name string and a content string, set together by the constructor
 * and replaceable through setters.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 设置列表
 */
public class DeviceSettingListEntity {
    private String deviceSettingName;
    private String deviceSettingContent;

    /**
     * Both parameters are String, so passing content before name still compiles; the order must be
     * name, then content.
     */
    public DeviceSettingListEntity(String deviceSettingName, String deviceSettingContent) {
        this.deviceSettingName = deviceSettingName;
        this.deviceSettingContent = deviceSettingContent;
    }

    public String getDeviceSettingContent() {
        return deviceSettingContent;
    }

    public String getDeviceSettingName() {
        return deviceSettingName;
    }

    public void setDeviceSettingContent(String deviceSettingContent) {
        this.deviceSettingContent = deviceSettingContent;
    }

    public void setDeviceSettingName(String deviceSettingName) {
        this.deviceSettingName = deviceSettingName;
    }
}
