package com.belnovan.yinchuan.app.utils;

public class StringUtils {

    /** True for null or an empty sequence. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Pads str on the left with '0' up to len characters. */
    public static String addZeroForNum(String str, int len) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < len) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }
}
