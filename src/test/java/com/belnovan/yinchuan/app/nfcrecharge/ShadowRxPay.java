package com.belnovan.yinchuan.app.nfcrecharge;

import com.teldetro.sdk.rxpay.RxPay;

import io.reactivex.Observable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test side only: lets a test make the payment stand-in answer paid, as if the user had paid in the WeChat or
 * Alipay app. Unless a test sets {@link #paid}, the stand-in answers as it does, unpaid. Registered for every test
 * in src/test/resources/robolectric.properties.
 */
@Implements(RxPay.class)
public class ShadowRxPay {

    /** Whether the next payments are paid; tests that set it set it back. */
    public static boolean paid;

    @RealObject
    private RxPay realRxPay;

    @Implementation
    protected Observable<Boolean> pay(String order) {
        return paid ? Observable.just(true) : reflector(RxPayReflector.class, realRxPay).pay(order);
    }

    @ForType(RxPay.class)
    interface RxPayReflector {
        @Direct
        Observable<Boolean> pay(String order);
    }
}
