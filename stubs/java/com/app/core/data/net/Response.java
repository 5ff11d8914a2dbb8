package com.app.core.data.net;

/**
 * Stand-in for the TSM vendor network layer (no registry serves it): the outcome of a request, a result or an error code.
 */
public class Response<T> {
    private final int mCode;
    private final Object mError;
    private final T mData;

    private Response(int code, Object error, T data) {
        mCode = code;
        mError = error;
        mData = data;
    }

    public static <T> Response<T> failure(int code, Object error) {
        return new Response<>(code, error, null);
    }

    public static <T> Response<T> success(T data) {
        return new Response<>(0, null, data);
    }

    public T getData() {
        return mData;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }
}
