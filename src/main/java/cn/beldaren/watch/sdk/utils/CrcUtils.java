/*
 * Computes a 16-bit CRC over a byte array bit by bit, least significant bit first. It uses the
 * reflected polynomial 0x8408, initial value 0 and no final inversion.
 */
package cn.beldaren.watch.sdk.utils;

public class CrcUtils {

    static public int CRC16_CCITT(byte[] bytes) {
        int crc = 0x0000;          // initial value
        int polynomial = 0x8408;   // 0x1021 bit reverse

        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes from sign-extending; an empty array returns
            // 0.
            crc ^= (int)(b & 0xff);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = ((crc >> 1) ^ polynomial);
                } else {
                    crc = (crc >> 1);
                }
            }
        }

        crc = crc ^ 0x0000;
        return crc;
    }
}
