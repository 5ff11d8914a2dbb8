package apdu.constants.response;

import apdu.ByteKey;

/**
 * Stand-in for the vendor smart-card helpers' APDU response type (no registry serves them).
 */
public interface Response {
    byte[] getRaw();

    ByteKey getStatusWord();

    ByteKey getData();
}
