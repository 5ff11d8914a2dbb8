/*
 * Holds one device-list entry: a display name, an int id named deviceRsId and a MAC string, all
 * set by the constructor and replaceable by setters without checks.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 设备列表
 */
public class DeviceListEntity {
    private String deviceName;
    private int deviceRsId;
    private String deviceMac;

    /**
     * Argument order is name, id, MAC; the two String parameters can be swapped without a compile
     * error, so callers must keep this order.
     */
    public DeviceListEntity(String deviceName, int deviceRsId, String deviceMac) {
        this.deviceName = deviceName;
        this.deviceRsId = deviceRsId;
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceRsId() {
        return deviceRsId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceRsId(int deviceRsId) {
        this.deviceRsId = deviceRsId;
    }
}
