package com.miui.tsmclient.sesdk;

/**
 * Stand-in for the Xiaomi TSM SDK's card object (not served by any registry): one card that
 * the TSM service reports.
 */
public class d_2 {
}
