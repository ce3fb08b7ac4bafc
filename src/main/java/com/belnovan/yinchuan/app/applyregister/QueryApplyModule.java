/*
 * Supplies one presenter built around the given view; the @Singleton provider returns that same
 * instance every time it is requested.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class QueryApplyModule {

    private QueryApplyPresenter queryApplyPresenter;

    QueryApplyModule(QueryApplyContact.View queryApplyView) {
        queryApplyPresenter = new QueryApplyPresenter(queryApplyView);
    }

    @Provides
    @Singleton
    QueryApplyPresenter provideQueryApplyPresenter() {
        return queryApplyPresenter;
    }
}
