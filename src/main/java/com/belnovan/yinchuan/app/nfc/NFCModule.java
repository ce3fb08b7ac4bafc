/*
 * Creates one NFCPresenter for the given view and supplies that same instance each time Dagger
 * asks.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NFCModule {
	private NFCPresenter nfcPresenter;

	public NFCModule(NFCContact.View view) {
		nfcPresenter = new NFCPresenter(view);
	}

	@Singleton
	@Provides
	public NFCPresenter getNfcPresenter() {
		return nfcPresenter;
	}
}
