package tsm.sdk.core.net.response;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the server's answer on moving a card out of the device.
 */
public class TransferOutResponse {
    private boolean mSupported;

    public boolean isSupported() {
        return mSupported;
    }
}
