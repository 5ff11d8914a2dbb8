package app.crypto.key;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): a key's bytes.
 */
public final class ByteKey {
    private final byte[] mBytes;

    private ByteKey(byte[] bytes) {
        mBytes = bytes;
    }

    /** A key over a copy of bytes. */
    public static ByteKey of(byte[] bytes) {
        return new ByteKey(bytes.clone());
    }
}
