package apdu;

import java.util.Arrays;

/**
 * Stand-in for the vendor smart-card helpers' byte string (no registry serves them): an
 * immutable run of bytes.
 */
public final class ByteKey {
    private final byte[] mBytes;

    private ByteKey(byte[] bytes) {
        mBytes = bytes;
    }

    /** A ByteKey over a copy of bytes. */
    public static ByteKey wrap(byte[] bytes) {
        return new ByteKey(bytes.clone());
    }

    /** The len bytes from off. */
    public ByteKey slice(int off, int len) {
        return new ByteKey(Arrays.copyOfRange(mBytes, off, off + len));
    }

    public int length() {
        return mBytes.length;
    }
}
