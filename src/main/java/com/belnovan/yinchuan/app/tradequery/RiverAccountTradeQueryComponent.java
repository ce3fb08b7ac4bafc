/*
 * Singleton-scoped Dagger component that fills the activity's presenter field from the module.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RiverAccountTradeQueryModule.class)
interface RiverAccountTradeQueryComponent {

    void inject(RiverAccountTradeQueryActivity riverAccountTradeQueryActivity);

}
