/*
 * Defines the contract between the recharge screen and its presenter: the presenter loads card and
 * balance data and places orders, then calls back into the view to show results or start payment.
 */
package com.belnovan.yinchuan.app.recharge;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface RiverAccountRechargeContact {
    interface View extends FoundationView {
        void showTrafficCard(String trafficCard);

        /**
         * When hasAccount is false, balance is 0.
         */
        void showRiverAccountBalance(long balance, boolean hasAccount);


        void requestAlipay(String orderId);

        void requestWechatpay(String params);
    }

    interface Presenter extends FoundationPresenter {
        void loadTrafficCard();

        void loadRiverAccountBalance();

        /**
         * On server approval this leads into createOrder with the same arguments.
         */
        void executePreRecharge(String deviceId, String trafficCard, long amount, String payType);

        void createOrder(String deviceId, String trafficCard, long amount, String payType);
    }
}
