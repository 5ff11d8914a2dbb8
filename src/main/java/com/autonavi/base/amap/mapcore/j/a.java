/*
 * Decodes little-endian values from a byte array: a reads four bytes starting at offset into an
 * int, and b reads two bytes into a short.
 */
package com.autonavi.base.amap.mapcore.j;

public class a {
    public static int a(byte[] bytes, int offset) {
        int v0 = (bytes[offset + 3] & 0xff) << 24;
        int v1 = (bytes[offset + 2] & 0xff) << 16;
        int v2 = (bytes[offset + 1] & 0xff) << 8;
        int v3 = bytes[offset + 0] & 0xff;
        int v = v0 + v1 + v2 + ((v3 << 0));
        return v;
    }

    public static short b(byte[] bytes, int offset) {
        short v0 = (short) ((((bytes[offset + 1]) & 0xff) << 8));
        short v1 = (short) ((((bytes[offset + 0]) & 0xff) << 0));
        // Bytes 0x01 then 0x02 yield 0x0201, which is 513.
        short v = (short) (v0 + v1);
        return v;
    }

}
