/*
 * Contracts for the NFC entry screen: the view exposes four actions that open the recharge,
 * consume, balance and phone list screens, and the presenter adds nothing to its base.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

public class NFCContact {

    interface View extends FoundationView {
        /**
         * @des 跳入公交充值分支
         */
        void showRechargeActivity();
        /**
         * @des 跳入公交消费分支
         */
        void showConsumeActivity();
        /**
         * @des 跳入查询余额分支
         */
        void showBalanceActivity();

        void showPhoneListActivity();
    }

    interface Presenter extends FoundationPresenter {}
}
