/*
 * Singleton-scoped Dagger component that injects the trade list activity with the presenter its
 * module provides.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RiverAccountTradeList_2Module.class)
interface RiverAccountTradeList_2Component {

    void inject(RiverAccountTradeList_2Activity riverAccountTradeListActivity);

}
