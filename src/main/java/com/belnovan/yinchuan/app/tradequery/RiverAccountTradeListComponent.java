/*
 * Declares the injector that fills RiverAccountTradeListActivity from RiverAccountTradeListModule,
 * scoping the presenter to one instance per component.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    RiverAccountTradeListModule.class
})
interface RiverAccountTradeListComponent {
    void inject(RiverAccountTradeListActivity riverAccountTradeListActivity);
}
