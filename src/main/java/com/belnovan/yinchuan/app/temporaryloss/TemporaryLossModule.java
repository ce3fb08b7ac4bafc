/*
 * Creates the presenter once, in the constructor, bound to the given view, and returns that same
 * instance on every provide call.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 临时挂失页面MVP框架
 */
@dagger.Module
class TemporaryLossModule {
    private TemporaryLossPresenter temporaryLossPresenter;

    TemporaryLossModule(TemporaryLossContact.View temporaryLossView) {
        temporaryLossPresenter = new TemporaryLossPresenter(temporaryLossView);
    }

    @Provides
    @Singleton
    TemporaryLossPresenter provideTemporaryLossPresenter() {
        return temporaryLossPresenter;
    }
}
