package com.amap.api.maps;

/** Stand-in for the Amap map SDK's AMapException. */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
