/*
 * An IOException that carries an integer error code, with or without a message, which callers read
 * back through getErrorCode.
 */
package net.gardanex;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    private int mErrorCode;

    public ErrorCodeException(int errorCode) {
        mErrorCode = errorCode;
    }

    public ErrorCodeException(int errorCode, String detailMessage) {
        super(detailMessage);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
