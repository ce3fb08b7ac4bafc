/*
 * Formats an amount in hundredths with two decimals, e.g. "1234" becomes "￥12.34"; non-numeric
 * input throws NumberFormatException.
 */
package com.belnovan.yinchuan.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {
    public static String convert(String amount){
        BigDecimal bigDecimal = BigDecimal.valueOf(Long.valueOf(amount));
        // Dividing a whole number by 100 at scale 2 is exact, so the rounding mode never changes
        // the result.
        bigDecimal = bigDecimal.divide(new BigDecimal(100),2,RoundingMode.HALF_DOWN);
        return "￥"+ bigDecimal.toString();
    }
}
