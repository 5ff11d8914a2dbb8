package cn.beldaren.watch.sdk.bluetooth.constant;

import java.util.UUID;

/**
 * The watch's GATT service: one characteristic the phone writes without response, one the watch
 * notifies on, with the standard client configuration descriptor.
 */
public class BTConstant {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_WRITE_WITHOUT_RESPONSE_NOTIFY_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_NOTIFICATION_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
