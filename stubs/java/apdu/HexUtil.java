package apdu;

/**
 * Stand-in for the vendor smart-card helpers' hex printer (no registry serves them).
 */
public class HexUtil {
    /** Upper-case hex of bytes, two digits a byte. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
