/*
 * Builds one presenter from the given view when the module is created, and returns that same
 * instance every time one is requested.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class RiverAccountTradeQueryModule {

    private RiverAccountTradeQueryPresenter riverAccountTradeQueryPresenter;

    RiverAccountTradeQueryModule(RiverAccountTradeQueryContact.View riverAccountTradeQueryView) {
        // The presenter is bound to the view passed in here, so the module must be built with the
        // activity that will receive it.
        riverAccountTradeQueryPresenter = new RiverAccountTradeQueryPresenter(riverAccountTradeQueryView);
    }

    @Singleton
    @Provides
    RiverAccountTradeQueryPresenter provideRiverAccountTradeQueryPresenter() {
        return riverAccountTradeQueryPresenter;
    }

}
