package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a bank card.
 */
public class BankCardInfo extends CardInfo {
    public BankCardInfo() {
        super("BANKCARD");
    }
}
