package com.tsmclient.smartcard.model;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): one trade record of a card.
 */
public class TradeLog {
}
