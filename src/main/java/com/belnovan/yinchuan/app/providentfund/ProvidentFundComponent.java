/*
 * Declares the injector that fills ProvidentFundActivity's fields from ProvidentFundModule.
 */
package com.belnovan.yinchuan.app.providentfund;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = { ProvidentFundModule.class })
@Singleton
interface ProvidentFundComponent {
    void inject(ProvidentFundActivity providentFundActivity);
}
