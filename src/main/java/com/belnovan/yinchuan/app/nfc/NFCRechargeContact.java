/*
 * Groups the view and presenter contract: the view shows a card number and a balance, both as
 * strings, and the presenter adds nothing to `FoundationPresenter`.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

public class NFCRechargeContact {
    interface View extends FoundationView {
        void showCard(String cardNo);

        void showBalance(String balance);
    }

    interface Presenter extends FoundationPresenter {

    }
}
