/*
 * Dagger component built from TrafficCardInfoModule; its inject call fills the activity's @Inject
 * presenter field.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = TrafficCardInfoModule.class)
interface TrafficCardInfoComponent {
    void inject(TrafficCardInfoActivity trafficCardInfoActivity);
}
