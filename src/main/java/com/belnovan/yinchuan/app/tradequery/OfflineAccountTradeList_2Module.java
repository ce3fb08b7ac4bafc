/*
 * Creates one presenter bound to the given view when the module is constructed, and hands back
 * that same instance on every provide call, so a component using this module shares one presenter.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class OfflineAccountTradeList_2Module {//离线账户交易明细Module

    private OfflineAccountTradeList_2Presenter offlineAccountTradeList_2Presenter;

    OfflineAccountTradeList_2Module(OfflineAccountTradeList_2Contact.View offlineAccountTradeList_2View) {

        offlineAccountTradeList_2Presenter = new OfflineAccountTradeList_2Presenter(offlineAccountTradeList_2View);
    }

    @Singleton
    @Provides
    OfflineAccountTradeList_2Presenter provideOfflineAccountTradeList_2Presenter() {

        return offlineAccountTradeList_2Presenter;
    }
}
