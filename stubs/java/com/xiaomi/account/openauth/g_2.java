package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * Stand-in for the Xiaomi account OAuth SDK's result future (the SDK is not served by any
 * registry reachable here). The stand-in answers at once, so the result is ready when built.
 */
public class g_2<V> {
    private final V mResult;

    g_2(V result) {
        mResult = result;
    }

    /** The result of the request. */
    public V b() throws IOException, OperationCanceledException, e_2 {
        return mResult;
    }
}
