package com.belnovan.yinchuan.app.utils;

/**
 * Holds the two payment channel code strings as shared constants.
 */
public final class Constans {
    public static final  String ALIPAY="ALI_PAY";
    public static final  String WXPAY="WX_APP";
}
