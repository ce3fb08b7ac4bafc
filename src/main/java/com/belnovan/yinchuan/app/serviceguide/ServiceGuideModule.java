/*
 * Supplies one ServiceGuidePresenter, built eagerly in the constructor for the given view and
 * returned on every provide call.
 */
package com.belnovan.yinchuan.app.serviceguide;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class ServiceGuideModule {

    private ServiceGuidePresenter serviceGuidePresenter;

    ServiceGuideModule(ServiceGuideContact.View serviceGuideView) {
        this.serviceGuidePresenter = new ServiceGuidePresenter(serviceGuideView);
    }

    @Provides
    @Singleton
    ServiceGuidePresenter provideServiceGuidePresenter() {
        return this.serviceGuidePresenter;
    }

}
