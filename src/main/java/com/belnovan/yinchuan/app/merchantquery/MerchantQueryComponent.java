/*
 * Dagger component that injects MerchantQueryActivity using MerchantQueryModule, under singleton
 * scope.
 */
package com.belnovan.yinchuan.app.merchantquery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MerchantQueryModule.class})
interface MerchantQueryComponent {

    void inject(MerchantQueryActivity merchantQueryActivity);
}
