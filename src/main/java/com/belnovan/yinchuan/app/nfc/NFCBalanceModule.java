/*
 * Builds one NFCBalancePresenter around the given view when the module is constructed, then hands
 * out that same instance for every singleton-scoped request.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * NFC balance module
 */

@Module
public class NFCBalanceModule {

    private NFCBalancePresenter nfcBalancePresenter;

    NFCBalanceModule(NFCBalanceContact.view view) {
        nfcBalancePresenter = new NFCBalancePresenter(view);
    }

    @Provides
    @Singleton
    NFCBalancePresenter provideNFCBalancePresenter() {
        return nfcBalancePresenter;
    }
}
