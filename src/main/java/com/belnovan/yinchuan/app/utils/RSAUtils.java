/*
 * Signs a parameter map with SHA256withRSA: values are joined in sorted key order, signed with a
 * PKCS#8 private key read from the yinchuan.rsa_private_key system property, and the signature is
 * returned Base64-encoded.
 */
package com.belnovan.yinchuan.app.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static final String PRIVATE_KEY = System.getProperty("yinchuan.rsa_private_key", "YOUR_RSA_PRIVATE_KEY_BASE64");


    /**
     * <p>
     * 用私钥对参数生成数字签名，参数值按键名排序后拼接
     * </p>
     *
     * @param params
     *            待签名参数
     *
     * @return 签名(BASE64编码)
     * @throws Exception
     */
    public static String sign(Map<String,Object> params ) throws Exception {

        StringBuilder data = new StringBuilder();
        // Keys sort in natural String order and only values are joined, with no separator, so
        // {b:"2", a:"1"} signs "12"; a null value is appended as "null".
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            data.append(params.get(key));
        }

        // The key is decoded and parsed on every call; bytes that do not form a PKCS#8 RSA key
        // make generatePrivate throw.
        byte[] keyBytes = Base64Utils.decode(PRIVATE_KEY);

        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateK);
        signature.update(data.toString().getBytes("utf-8"));

        return Base64Utils.encode(signature.sign());
    }

}
