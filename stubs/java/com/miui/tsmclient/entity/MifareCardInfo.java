package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a Mifare door card.
 */
public class MifareCardInfo extends CardInfo {
    public int counter;
    public String issuerId;
    private String mProductId;

    public MifareCardInfo() {
        super("MIFARE_ENTRANCE");
    }

    /** The door card product the card was issued as. */
    public String getProductId() {
        return mProductId;
    }
}
