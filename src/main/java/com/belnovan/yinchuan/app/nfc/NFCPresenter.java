/*
 * Keeps the view passed in at construction and defines no other members.
 */
package com.belnovan.yinchuan.app.nfc;

public class NFCPresenter implements NFCContact.Presenter {
	private NFCContact.View view;

	public NFCPresenter(NFCContact.View view) {
		this.view = view;
	}
}
