/*
 * Contract between the card-write screen and its presenter: the presenter makes the server calls
 * and answers only through these view methods.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

public class RechargeApplyContact {
    //view接口
    interface View extends FoundationView {

        void showBalance(String balance);

        void showCard(String card);

        void showErrorMsg(String msg);

        void showDialog(String amount, String orderId);

        void finishActivity();

        void showView();

        /**
         * Receives the MAC2 and time after the presenter has checked their lengths (8 and 14
         * characters), together with the request object they belong to.
         */
        void write(String mac2, String time, Mac2DTO mac2Dto);

        void tipWriteAgain();
    }

    interface Presenter extends FoundationPresenter {

        void getMAC2(Mac2DTO mac2Dto);

        void rechargeConfirm(Mac2DTO mac2DTO);

        /**
         * When the server allows the recharge, the presenter continues into listWaitWriteOrder on
         * its own.
         */
        void isRechargeAllow(String cardInfoJson, String cardNo, String amount, String rechargePay);

        void listWaitWriteOrder(String cardNo);

    }
}
