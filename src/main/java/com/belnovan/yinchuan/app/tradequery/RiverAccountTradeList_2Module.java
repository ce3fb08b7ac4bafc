/*
 * Module that builds one presenter for the given view as soon as it is constructed, and returns
 * that same instance from its provider method.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class RiverAccountTradeList_2Module {//专用账户交易明细Module

    private RiverAccountTradeList_2Presenter riverAccountTradeList_2Presenter;

    RiverAccountTradeList_2Module(RiverAccountTradeList_2Contact.View riverAccountTradeList_2View) {

        // The presenter exists before any injection, already holding the view passed in.
        riverAccountTradeList_2Presenter = new RiverAccountTradeList_2Presenter(riverAccountTradeList_2View);
    }

    @Singleton
    @Provides
    RiverAccountTradeList_2Presenter provideRiverAccountTradeList_2Presenter() {

        return riverAccountTradeList_2Presenter;
    }
}
