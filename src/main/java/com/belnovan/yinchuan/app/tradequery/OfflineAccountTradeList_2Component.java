/*
 * Declares the injector for OfflineAccountTradeList_2Activity, built from
 * OfflineAccountTradeList_2Module under Singleton scope; the activity builds it in onCreate and
 * calls inject on itself.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = OfflineAccountTradeList_2Module.class)
interface OfflineAccountTradeList_2Component {

    void inject(OfflineAccountTradeList_2Activity offlineAccountTradeListActivity);

}
