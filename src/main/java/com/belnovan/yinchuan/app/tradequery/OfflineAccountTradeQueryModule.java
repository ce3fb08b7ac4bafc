/*
 * Creates one query presenter tied to the given view as soon as the module is built, and returns
 * that same instance from each provide call.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class OfflineAccountTradeQueryModule {//离线账户查询Module

    private OfflineAccountTradeQueryPresenter offlineAccountTradeQueryPresenter;

    OfflineAccountTradeQueryModule(OfflineAccountTradeQueryContact.View offlineAccountTradeQueryView) {

        offlineAccountTradeQueryPresenter = new OfflineAccountTradeQueryPresenter(offlineAccountTradeQueryView);
    }

    @Singleton
    @Provides
    OfflineAccountTradeQueryPresenter provideOfflineAccountTradeQueryPresenter() {

        return offlineAccountTradeQueryPresenter;
    }
}
