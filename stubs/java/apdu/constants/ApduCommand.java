package apdu.constants;

/**
 * Stand-in for the vendor smart-card helpers' APDU command (no registry serves them): the
 * header bytes CLA INS P1 P2 and, when given, the expected length Le.
 */
public class ApduCommand {
    private final byte[] mBytes;

    public ApduCommand(int cla, int ins, int p1, int p2) {
        mBytes = new byte[]{(byte) cla, (byte) ins, (byte) p1, (byte) p2};
    }

    public ApduCommand(int cla, int ins, int p1, int p2, int le) {
        mBytes = new byte[]{(byte) cla, (byte) ins, (byte) p1, (byte) p2, (byte) le};
    }

}
