package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Xiaomi account OAuth SDK's authorize request (the SDK is not served by any
 * registry reachable here). A sign-in service, so a plain stand-in: no account page opens. The
 * phone's signed-in account is sSignedInUserId (none by default). Without an account every
 * request answers an error; with one, a code or a token is issued for it, and the open API
 * "/user/profile" answers the account for a token issued here.
 */
public class i_2 {
    /** Error code answered when no account is signed in. */
    public static final int ERROR_NO_ACCOUNT = -1002;

    /** The Xiaomi account signed in on this phone, or null. */
    public static volatile String sSignedInUserId;

    private static final Map<String, String> sTokens = new ConcurrentHashMap<>();

    private String mState;

    /** App id (no account server here to check it). */
    public i_2 d(long appId) {
        return this;
    }

    /** Redirect URL (no account page here to redirect from). */
    public i_2 h(String redirectUrl) {
        return this;
    }

    /** Scopes asked for (every token issued here allows the profile). */
    public i_2 i(int[] scope) {
        return this;
    }

    /** State handed back with the result. */
    public i_2 k(String state) {
        mState = state;
        return this;
    }

    /** Phone number auto-fill on the account page (no page here). */
    public i_2 e(Context context, boolean autoFill) {
        return this;
    }

    /** Platform of the account page (no page here). */
    public i_2 g(int platform) {
        return this;
    }

    /** Account page option (no page here). */
    public i_2 j(boolean value) {
        return this;
    }

    /** Account page option (no page here). */
    public i_2 l(boolean value) {
        return this;
    }

    /** Asks for an authorisation code. */
    public g_2<h_2> n(Activity activity) {
        String userId = sSignedInUserId;
        if (userId == null) {
            return new g_2<>(noAccount());
        }
        String code = UUID.randomUUID().toString();
        sCodes.put(code, userId);
        return new g_2<>(new h_2(0, null, code, mState, null, null, null));
    }

    /** Asks for an access token. */
    public g_2<h_2> m(Activity activity) {
        String userId = sSignedInUserId;
        if (userId == null) {
            return new g_2<>(noAccount());
        }
        String token = UUID.randomUUID().toString();
        sTokens.put(token, userId);
        return new g_2<>(new h_2(0, null, null, mState, token, UUID.randomUUID().toString(), "HmacSha1"));
    }

    /** Calls an open API with a token; only "/user/profile" is served. */
    public g_2<String> b(Context context, long appId, String path, String token, String macKey, String macAlgorithm) {
        String userId = token == null ? null : sTokens.get(token);
        if (!"/user/profile".equals(path)) {
            return new g_2<>("{\"result\":\"error\",\"code\":404,\"description\":\"no such api\"}");
        }
        if (userId == null) {
            return new g_2<>("{\"result\":\"error\",\"code\":401,\"description\":\"invalid token\"}");
        }
        return new g_2<>("{\"result\":\"ok\",\"data\":{\"userId\":\"" + userId + "\",\"miliaoNick\":\"" + userId + "\"}}");
    }

    private h_2 noAccount() {
        return new h_2(ERROR_NO_ACCOUNT, "no Xiaomi account signed in", null, mState, null, null, null);
    }

    // ---- codes for the product server ----

    private static final Map<String, String> sCodes = new ConcurrentHashMap<>();

    /**
     * The account an issued authorisation code stands for, once (as the account service answers
     * the product server exchanging it), or null.
     */
    public static String accountOfCode(String code) {
        return code == null ? null : sCodes.remove(code);
    }
}
