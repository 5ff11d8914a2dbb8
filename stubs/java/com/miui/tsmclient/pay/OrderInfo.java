package com.miui.tsmclient.pay;

import com.miui.tsmclient.entity.ActionToken;

import java.util.List;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): an order for a card operation.
 */
public class OrderInfo {
    public String cityId;
    public List<ActionToken> actionTokens;
}
