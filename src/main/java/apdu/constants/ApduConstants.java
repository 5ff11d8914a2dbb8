/*
 * Holds shared static values that other code reads through the class: ByteKey wrappers, raw byte
 * arrays and ApduCommand instances. All of them are built once, when the class is first
 * initialised, so every caller sees the same objects and nothing needs to be set up before use.
 */
package apdu.constants;

import apdu.ByteKey;

public class ApduConstants {
    /**
     * Each ByteKey field is made with ByteKey.wrap over its own freshly created array, so no two
     * fields share a backing array.
     */
    public static final ByteKey emptyA4=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyB=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyC = ByteKey.wrap(new byte[]{});

    public static final ByteKey emptyD4 = ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyE = ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyF=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyG=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyH = ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyI=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyJ=ByteKey.wrap(new byte[]{});

    public static final ByteKey emptyK = ByteKey.wrap(new byte[]{});

    public static final ByteKey emptyL=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyM=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyN=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyO=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyP = ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyQ=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyR=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyS=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyT=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyU=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyV=ByteKey.wrap(new byte[]{});
    public static final ByteKey emptyW=ByteKey.wrap(new byte[]{});


    /**
     * Plain byte arrays are kept alongside the ByteKey fields for callers that take raw bytes
     * rather than a ByteKey.
     */
    public static final byte[] blankX ={};

    public static final byte[] blankY ={};

    public static final byte[] blankZ ={};

    public static final byte[] blankA ={};

    /**
     * Unlike the other fields, this one and the next are not final, so any code can assign a
     * different array to them and every later reader sees that change.
     */
    public static byte[] blankB ={};

    public static byte[] blankC ={};

    public static final byte[] blankD ={};

    /**
     * Each ApduCommand here is built once with its header values and then shared, so callers
     * should not expect a fresh instance per use.
     */
    public static final ApduCommand commandE =new ApduCommand(0x80, 0x50, 0x21, 0x00);


    public static final ApduCommand commandF =new ApduCommand(0x80, 0xF0, 0x01, 0x01);


    public static final ApduCommand commandG =new ApduCommand(0x80, 0xF0, 0x01, 0x00);
    public static final ApduCommand commandH =new ApduCommand(0x80, 0xF2, 0x40, 0x00);
    /**
     * Unlike its neighbours, this command is built with five values rather than four, so it goes
     * through a different ApduCommand constructor.
     */
    public static final ApduCommand commandI =new ApduCommand(0x5C, 0x03, 0x4F, 0x9F, 0x70);
    public static final ApduCommand commandJ=new ApduCommand(0x00, 0xb2, 0x01, 0x0c);


    public static final byte[] blankK = {};

}
