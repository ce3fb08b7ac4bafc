package com.belnovan.yinchuan.app.nfcrecharge;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * Contract between the order-creating recharge screen and its presenter.
 */
public class RechargeContact {
    interface View extends FoundationView {
        void showCard(String cardInfo);

        void showBalance(String balance);

        /**
         * Opens the card-write screen for the given order and card.
         */
        void showRechargeApplyActivity(String orderId, String cardNo);

        /**
         * Shows a pending order's amount and id so the user can act on it before a new order is
         * created.
         */
        void showDialog(String amount, String orderId);

        void showView();

        void requestWechatpay(String partnerId, String prepayId, String packageValue);

        void requestAlipay(String orderInfo);

    }

    interface Presenter extends FoundationPresenter {
        void listWaitWriteOrder(String cardNo);

        void isRechargeAllow(String walletInfo, String cardNo, String accKind, String payType);

        void getModifyMainTypeMac(String walletInfo, String accKind, String tradeAmt, String mainType, String payOrderId);

        void modifyMainTypeMac(String payOrderId);

        void createOrder(String walletInfo, String cardInfo, String mac, String payOrderId);

    }
}
