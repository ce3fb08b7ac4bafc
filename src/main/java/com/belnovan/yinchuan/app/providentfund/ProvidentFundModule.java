/*
 * Holds one ProvidentFundPresenter, built for the given view at construction, and returns that
 * same instance every time the graph asks for it.
 */
package com.belnovan.yinchuan.app.providentfund;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class ProvidentFundModule {
    private ProvidentFundPresenter providentFundPresenter;

    ProvidentFundModule(ProvidentFundContact.View providentFundView){
        providentFundPresenter = new ProvidentFundPresenter(providentFundView);
    }

    @Provides
    @Singleton
    ProvidentFundPresenter provideProvidentFundPresenter() {
        return providentFundPresenter;
    }
}
