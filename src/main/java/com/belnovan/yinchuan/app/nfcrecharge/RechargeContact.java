/*
 * Contract between the recharge screen and its presenter. The presenter makes the server calls
 * declared below and reports back only through the view methods here.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

public class RechargeContact {
    interface View extends FoundationView {
        void showCard(String card);

        void showBalance(String balance);

        /**
         * Opens the card-write screen for the given order amount and id.
         */
        void showRechargeApplyActivity(String amount, String payOrderId);

        void showDialog(String amount, String orderId);

        void showView();

        /**
         * The WeChat request takes a JSON payload plus the order's amount and id, while the Alipay
         * request takes only the order id.
         */
        void requestWechatpay(String json, String amount, String payOrderId);

        void requestAlipay(String payOrderId);

    }

    interface Presenter extends FoundationPresenter {
        void listWaitWriteOrder(String cardNo);

        void isRechargeAllow(String cardInfoJson, String cardNo, String amount, String rechargePay);

        void getModifyMainTypeMac(String cardNo, String random, String flag, String factor, String cmd);

        void modifyMainTypeMac(String cardNo);

        /**
         * Takes the card number, a channel id, the amount and a device id.
         */
        void createOrder(String cardNo, String channelId, String amount, String deviceId);

    }
}
