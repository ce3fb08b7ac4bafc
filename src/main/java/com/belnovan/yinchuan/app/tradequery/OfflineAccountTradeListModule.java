/*
 * Supplies the list presenter for injection. The presenter is built eagerly from the view given to
 * the constructor, so each module instance serves one view and returns that same presenter on
 * every call.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class OfflineAccountTradeListModule {

    private OfflineAccountTradeListPresenter offlineAccountTradeListPresenter;

    OfflineAccountTradeListModule(OfflineAccountTradeListContact.View offlineAccountTradeListView) {
        offlineAccountTradeListPresenter = new OfflineAccountTradeListPresenter(offlineAccountTradeListView);
    }

    @Provides
    @Singleton
    OfflineAccountTradeListPresenter provideOfflineAccountTradeListPresenter() {
        return offlineAccountTradeListPresenter;
    }

}
