package com.miui.tsmclient.entity;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a token that allows one action on a card.
 */
public class ActionToken {
    public enum TokenType {
        recharge
    }

    public TokenType type;
    public String token;
}
