/*
 * Stand-in for the RxPay SDK (com.teldetro.sdk.rxpay, not served; payment, that is billing): no WeChat or Alipay app
 * is reached, so every payment answers unpaid, as the SDK answers when the user cancels: the observable emits false
 * as soon as it is subscribed to. Both channels go through pay(String), the one place a test (and only a test) may
 * replace.
 */
package com.teldetro.sdk.rxpay;

import android.app.Activity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RxPay {

    public RxPay(Activity activity) {
    }

    /** Pays by WeChat with the order's request parameters. */
    public Observable<Boolean> requestWXpay(JSONObject json) {
        return pay(json.toString());
    }

    /** Pays by Alipay with the order's info. */
    public Observable<Boolean> requestAlipay(String orderInfo) {
        return pay(orderInfo);
    }

    /** The outcome of paying the order: true when paid; here it never is. */
    protected Observable<Boolean> pay(String order) {
        return Observable.just(false);
    }
}
