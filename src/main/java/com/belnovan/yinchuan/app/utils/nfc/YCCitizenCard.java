/*
 * Holds fixed command byte arrays for a contactless card exchange, plus two status strings, with
 * no state or methods. Callers send these arrays as they stand. The arrays are shared by every
 * caller, and final fixes only the reference, so writing to an element would change that command
 * for all later users.
 */
package com.belnovan.yinchuan.app.utils.nfc;

public class YCCitizenCard {
    /**
     * Each array starts with four header bytes. Where data follows, a length byte counts it: here
     * 0x0E gives 14 following bytes, and SELECT_SMK_ADF1's 0x10 gives 16.
     */
    public static final byte[] SELECT_SMK_YC1 = new byte[]{
            0x00, (byte) 0xA4, 0x04, 0x00,// SELECT WITHOUT LE
            0x0E, 0x59, 0x43, 0x31, 0x2E, (byte) 0xCA, (byte) 0xD0, (byte) 0xC3, (byte) 0xF1, (byte) 0xD2, (byte) 0xBB, (byte) 0xBF, (byte) 0xA8, (byte) 0xCD, (byte) 0xA8
    };

    public static final byte[] SELECT_SMK_ADF1 = new byte[]{
            0x00, (byte) 0xA4, 0x04, 0x00, //SELECT WITHOUT LE
            0x10, 0x41, 0x44, 0x46, 0x31, (byte) 0xB9, (byte) 0xAB, (byte) 0xB9, (byte) 0xB2, (byte) 0xC7, (byte) 0xAE, (byte) 0xB0, (byte) 0xFC, (byte) 0xD3, (byte) 0xA6, (byte) 0xD3, (byte) 0xC3
    };

    /**
     * Arrays of five bytes end with one byte after the header and carry no data. By the command
     * layout, that byte is the number of response bytes asked for, here 0x0D, which is 13.
     */
    public static final byte[] CARD_MAIN_TYPE = new byte[]{
            0x00, (byte) 0xB0, (byte) 0x85, 0x04,
            0x0D
    };

    public static final byte[] CARD_INFO = new byte[]{
            0x00, (byte) 0xB0, (byte) 0x95, 0x02, 0x12
    };

    /**
     * The length byte 0x03 matches the three data bytes that follow it.
     */
    public static final byte[] CARD_PWD = new byte[]{
            0x00, 0x20, 0x00, 0x00,
            0x03, 0x12, 0x34, 0x56
    };

    public static final byte[] GET_BALANCE = new byte[]{
            (byte) 0x80, 0x5C, 0x00, 0x02, 0x04
    };

    public static final byte[] RECHARGE_INIT = new byte[]{
            (byte) 0x80, 0x50, 0x00, 0x02, 0x0B
    };

    public static final byte[] FIND_RECHARGE_FILE = new byte[]{
            0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x1A
    };

    public static final byte[] FIND_CONSUME_FILE = new byte[]{
            0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x18
    };

    /**
     * The length byte 0x09 counts the nine bytes that follow.
     */
    public static final byte[] FIND_CARD = new byte[]{
            0x00, (byte) 0xA4, 0x04, 0x00, 0x09, (byte) 0xA0, 0x00, 0x00, 0x00, 0x03, (byte) 0x86, (byte) 0x98,
            0x07, 0x01
    };

    /**
     * The length byte 0x0E counts the fourteen bytes that follow.
     */
    public static final byte[] SELECT_FILE = new byte[]{
            0x00, (byte) 0xA4, 0x04, 0x00, 0x0E, 0x31, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46,
            0x30, 0x31
    };

    /**
     * -64 is the signed byte form of 0xC0, written without the (byte) cast used elsewhere. With
     * only four bytes, this command has no length byte.
     */
    public static final byte[] GET_RESPONSE = new byte[]{
            0x00, -64, 0x00, 0x00
    };

    /**
     * The trailing 4 is a plain decimal and asks for four bytes.
     */
    public static final byte[] GETRANDOM = new byte[]{
            0x00, (byte) 0x84, 0x00, 0x00, 4
    };

    public static final byte[] GET_NAME = new byte[]{
            (byte) 0x00, (byte) 0xB0, (byte) 0x96, (byte) 0x02, (byte) 0x14
    };

    /**
     * READ_CARDINFO shares its first four bytes with READ_APP_INFO and differs only in the final
     * length: 0x1E (30) here and 0x1C (28) there.
     */
    public static final byte[] READ_CARDINFO = new byte[]{
            (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x00, (byte) 0x1E
    };

    public static final byte[] FIND_APP_FILE = new byte[]{
            0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x15
    };

    public static final byte[] READ_APP_INFO = new byte[]{
            (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x00, (byte) 0x1C
    };

    /**
     * Differs from READ_APP_INFO in its fourth byte and asks for only 2 bytes.
     */
    public static final byte[] HLHT_STATUS = new byte[]{
            (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x1C, (byte) 0x02
    };

    /**
     * Both flags are two-character text rather than byte values, so they can only be matched
     * against text, not against raw response bytes.
     */
    public final static String FLAG_90 = "90";
    public final static String FLAG_61 = "61";


}
