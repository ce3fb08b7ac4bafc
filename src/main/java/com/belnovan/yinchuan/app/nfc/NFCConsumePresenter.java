/*
 * Holds the view passed in at construction and defines no other behavior.
 */
package com.belnovan.yinchuan.app.nfc;

public class NFCConsumePresenter implements NFCConsumeContact.Presenter {
    private NFCConsumeContact.View view;

	public NFCConsumePresenter(NFCConsumeContact.View view) {
		this.view = view;
	}
}
