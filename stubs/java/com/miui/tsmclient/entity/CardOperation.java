package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): an operation asked for on a card.
 */
public class CardOperation {
    public enum Type {
        TRANSFER_OUT
    }

    public final CardInfo cardInfo;
    public final Type type;

    public CardOperation(CardInfo cardInfo, Type type) {
        this.cardInfo = cardInfo;
        this.type = type;
    }
}
