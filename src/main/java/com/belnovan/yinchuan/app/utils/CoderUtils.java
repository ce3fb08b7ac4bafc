/*
 * Turns bytes into an uppercase hex string, two characters per byte; null gives an empty string.
 */
package com.belnovan.yinchuan.app.utils;

public class CoderUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes sign extension. Byte 0xAF is -81; -81 >> 4 is -6, and -6 & 0x0F is
            // 10, which gives 'A'.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }
}
