/*
 * Pairs the view and presenter contracts for the bus card screen: the view shows the card number
 * and balance as strings, and the presenter adds nothing to its base.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * Des:公交卡卡号与余额显示
 */

public class NFCConsumeContact {

    interface View extends FoundationView {
        /**
         * @des 显示公交卡卡号
         * @param cardNo 卡号
         */
        void showCard(String cardNo);

        /**
         *
         * @param money 公交卡余额
         */
        void showBalance(String money);
    }

    interface Presenter extends FoundationPresenter {}
}
