package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): an electronic id card.
 */
public class EidCardInfo extends CardInfo {
    public EidCardInfo() {
        super("EID");
    }
}
