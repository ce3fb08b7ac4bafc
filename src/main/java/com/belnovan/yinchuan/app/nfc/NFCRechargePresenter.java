/*
 * Presenter that keeps the view it was constructed with and declares no methods of its own.
 */
package com.belnovan.yinchuan.app.nfc;

public class NFCRechargePresenter implements NFCRechargeContact.Presenter {

    private NFCRechargeContact.View view;

    public NFCRechargePresenter(NFCRechargeContact.View view) {
        this.view = view;
    }

}
