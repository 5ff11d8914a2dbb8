package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi account OAuth SDK's authorisation results (the SDK is not served by
 * any registry reachable here).
 */
public class h_2 {
    private final int mErrorCode;
    private final String mErrorMessage;
    private final String mCode;
    private final String mState;
    private final String mAccessToken;
    private final String mMacKey;
    private final String mMacAlgorithm;

    h_2(int errorCode, String errorMessage, String code, String state, String accessToken,
        String macKey, String macAlgorithm) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mCode = code;
        mState = state;
        mAccessToken = accessToken;
        mMacKey = macKey;
        mMacAlgorithm = macAlgorithm;
    }

    /** Whether the authorisation failed. */
    public boolean n() {
        return mErrorCode != 0;
    }

    /** Error code, 0 when none. */
    public int f() {
        return mErrorCode;
    }

    /** Error message. */
    public String g() {
        return mErrorMessage;
    }

    /** Authorisation code. */
    public String e() {
        return mCode;
    }

    /** The state the request carried. */
    public String l() {
        return mState;
    }

    /** Access token. */
    public String d() {
        return mAccessToken;
    }

    /** MAC key of the token. */
    public String k() {
        return mMacKey;
    }

    /** MAC algorithm of the token. */
    public String j() {
        return mMacAlgorithm;
    }

    @Override
    public String toString() {
        return "XiaomiOAuthResults{errorCode=" + mErrorCode + ", errorMessage=" + mErrorMessage
                + ", state=" + mState + ", hasCode=" + (mCode != null) + ", hasToken=" + (mAccessToken != null) + "}";
    }
}
