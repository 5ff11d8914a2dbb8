package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a transit card kept in the cloud.
 */
public class CloudTransitCardInfo extends CardInfo {
    public CloudTransitCardInfo() {
        super("CLOUD_TRANSIT");
    }
}
