/*
 * Supplies the presenter to the component. The presenter is created once, in the constructor, with
 * the given view, and every provide call returns that same object, so one module yields one
 * presenter.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class TrafficCardInfoModule {
    private TrafficCardInfoPresenter trafficCardInfoPresenter;

    TrafficCardInfoModule(TrafficCardInfoContact.View trafficCardInfoView) {
        trafficCardInfoPresenter = new TrafficCardInfoPresenter(trafficCardInfoView);
    }

    @Singleton
    @Provides
    TrafficCardInfoPresenter provideTrafficCardInfoPresenter() {
        return trafficCardInfoPresenter;
    }
}
