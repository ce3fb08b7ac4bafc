/*
 * Encodes and decodes Base64 with Android's NO_WRAP flag, so encoded text has no line breaks.
 */
package com.belnovan.yinchuan.app.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String base64) throws Exception {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encode(byte[] bytes) throws Exception {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
