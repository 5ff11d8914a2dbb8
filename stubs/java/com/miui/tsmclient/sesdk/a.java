package com.miui.tsmclient.sesdk;

/**
 * Stand-in for the Xiaomi TSM SDK's card kinds (not served by any registry).
 */
public enum a {
    DOOR, TRANSIT
}
