/*
 * Declares the injector for OfflineAccountTradeListActivity, built from
 * OfflineAccountTradeListModule; its Singleton scope matches the module's Singleton presenter
 * binding.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = OfflineAccountTradeListModule.class)
interface OfflineAccountTradeListComponent {

    void inject(OfflineAccountTradeListActivity offlineAccountTradeListActivity);

}
