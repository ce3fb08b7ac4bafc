/*
 * Dagger module that builds one HomePresenter for the given view when constructed and returns that
 * same instance on every provide call.
 */
package com.belnovan.yinchuan.app.home;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class HomeModule {
    private HomePresenter homePresenter;

    HomeModule(HomeContact.View homeView) {
        homePresenter = new HomePresenter(homeView);
    }

    @Provides
    @Singleton
    HomePresenter provideHomePresenter() {
        return homePresenter;
    }
}
