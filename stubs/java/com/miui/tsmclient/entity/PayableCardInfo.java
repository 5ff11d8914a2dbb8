package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a card that takes recharges, with its face and issuer data.
 */
public class PayableCardInfo extends CardInfo {
    public PayableCardInfo(String cardType) {
        super(cardType);
        cardUIInfo = new CardUIInfo();
    }
}
