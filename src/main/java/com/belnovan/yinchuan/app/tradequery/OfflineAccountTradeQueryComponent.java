/*
 * Builds the query screen's graph from OfflineAccountTradeQueryModule and injects the presenter
 * into the activity's field.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = OfflineAccountTradeQueryModule.class)
interface OfflineAccountTradeQueryComponent {//离线账户查询Component

    void inject(OfflineAccountTradeQueryActivity offlineAccountTradeQueryActivity);//注入OfflineAccountTradeQueryActivity
}
