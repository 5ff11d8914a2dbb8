package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi account OAuth SDK's authentication exception (the SDK is not served
 * by any registry reachable here).
 */
public class e_2 extends Exception {
}
