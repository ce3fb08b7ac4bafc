/*
 * Supplies the presenter for injection. The module builds one presenter around the given view when
 * it is constructed, and every provide call returns that same instance.
 */
package com.belnovan.yinchuan.app.merchantquery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class MerchantQueryModule {

    private MerchantQueryPresenter merchantQueryPresenter;

    MerchantQueryModule(MerchantQueryContact.View merchantView) {
        merchantQueryPresenter = new MerchantQueryPresenter(merchantView);
    }

    @Provides
    @Singleton
    MerchantQueryPresenter provideMerchantQueryPresenter() {
        return merchantQueryPresenter;
    }
}
