/*
 * Keeps the balance view passed in at construction and defines no other behaviour.
 */
package com.belnovan.yinchuan.app.nfc;

/**
 * nfcBalancePresenter
 */

public class NFCBalancePresenter implements NFCBalanceContact.Presenter {
    private NFCBalanceContact.view nfcBalanceView;

    NFCBalancePresenter(NFCBalanceContact.view view) {
        this.nfcBalanceView = view;
    }
}
