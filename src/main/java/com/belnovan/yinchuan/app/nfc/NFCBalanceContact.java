/*
 * Pairs the balance screen's contracts: the view shows a card number and balance as strings, and
 * the presenter adds nothing to its base.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * NFCBalanceContact
 */

public interface NFCBalanceContact {

    interface view extends FoundationView {
        void showBalance(String cardBalance);

        void showCard(String cardNo);
    }

    interface Presenter extends FoundationPresenter {
    }
}
