/*
 * Builds one presenter for the given view at construction and returns that same instance from its
 * provider method, so the presenter exists before injection and always reports to that view.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class RiverAccountTradeListModule {

    private RiverAccountTradeListPresenter riverAccountTradeListPresenter;

    RiverAccountTradeListModule(RiverAccountTradeListContact.View riverAccountTradeListView) {
        riverAccountTradeListPresenter = new RiverAccountTradeListPresenter(riverAccountTradeListView);
    }

    @Provides
    @Singleton
    RiverAccountTradeListPresenter provideRiverAccountTradeListPresenter() {
        return riverAccountTradeListPresenter;
    }
}
