package com.miui.tsmclient.sesdk;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the kind of a card session.
 */
public enum SessionType {
    DOOR, CLOUD_TRANSIT, TRANSIT
}
