package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a transit card issued through the FMSH platform.
 */
public class FmshCardInfo extends PayableCardInfo {
    public FmshCardInfo(String cardName, String cardType) {
        super(cardType);
        this.cardName = cardName;
    }
}
