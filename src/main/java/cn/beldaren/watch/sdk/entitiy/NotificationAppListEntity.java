/*
 * Holder for one app row in the notification list; only checked, enabled and position can change
 * after construction.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 消息通知app列表项: checked 为单个app开关, enabled 随总开关
 */
public class NotificationAppListEntity {
    private String appName;
    private String appPackageName;
    private boolean checked;
    /**
     * Defaults to true, so the no-argument and one-argument constructors give enabled rows, and
     * only the four-argument one can start a row disabled.
     */
    private boolean enabled = true;
    /**
     * Has a setter but no getter; toString is its only reader in this class.
     */
    private int position;

    public NotificationAppListEntity() {
    }

    /**
     * Leaves the package name null and checked false.
     */
    public NotificationAppListEntity(String appName) {
        this.appName = appName;
    }

    public NotificationAppListEntity(String appName, String appPackageName, boolean checked, boolean enabled) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.checked = checked;
        this.enabled = enabled;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "NotificationAppListEntity{appName='" + appName + "', appPackageName='" + appPackageName
                + "', checked=" + checked + ", enabled=" + enabled + ", position=" + position + '}';
    }
}
