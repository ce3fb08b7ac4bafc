/*
 * Builds one NFCConsumePresenter for the given view when constructed and hands that same instance
 * to Dagger on every request.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NFCConsumeModule {
    private NFCConsumePresenter nfcPresenter;
    public NFCConsumeModule(NFCConsumeContact.View view) {
        nfcPresenter = new NFCConsumePresenter(view);
    }

    @Singleton
    @Provides
    public NFCConsumePresenter getNfcPresenter() {
        return nfcPresenter;
    }
}
