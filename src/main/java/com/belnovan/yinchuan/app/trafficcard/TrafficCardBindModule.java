/*
 * Creates the presenter once, in its constructor, from the given view. Every
 * provideTrafficCardBindPresenter call returns that same object, so the presenter already exists
 * before the component is built.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class TrafficCardBindModule {
    private TrafficCardBindPresenter trafficCardBindPresenter;

    TrafficCardBindModule(TrafficCardBindContact.View trafficCardBindView) {
        trafficCardBindPresenter = new TrafficCardBindPresenter(trafficCardBindView);
    }

    @Provides
    @Singleton
    TrafficCardBindPresenter provideTrafficCardBindPresenter() {
        return trafficCardBindPresenter;
    }
}
