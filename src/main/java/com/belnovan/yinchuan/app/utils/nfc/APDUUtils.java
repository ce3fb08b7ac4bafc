package com.belnovan.yinchuan.app.utils.nfc;

/**
 * Turns APDUs written as hex text into the bytes sent to the card.
 */
public class APDUUtils {

    /**
     * Two hex digits per byte, upper or lower case; for example "00c0000012" gives 00 C0 00 00 12.
     */
    public static byte[] HexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }
}
