package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a QR-code bank card.
 */
public class QrBankCardInfo extends CardInfo {
    public QrBankCardInfo() {
        super("QRBANKCARD");
    }
}
