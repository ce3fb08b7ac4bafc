/*
 * Dagger module that creates one `NFCRechargePresenter` for the given view when the module is
 * built, and returns that same instance on every provide call.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NFCRechargeModule {
    private NFCRechargePresenter nfcPresenter;

    public NFCRechargeModule(NFCRechargeContact.View view) {
        nfcPresenter = new NFCRechargePresenter(view);
    }

    @Singleton
    @Provides
    public NFCRechargePresenter getNfcPresenter() {
        return nfcPresenter;
    }
}
