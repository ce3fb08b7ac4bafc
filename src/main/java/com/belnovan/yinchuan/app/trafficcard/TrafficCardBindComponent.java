/*
 * Dagger component with one injection point for TrafficCardBindActivity. Its Singleton scope
 * matches the Singleton presenter binding in TrafficCardBindModule.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = TrafficCardBindModule.class)
interface TrafficCardBindComponent {
    void inject(TrafficCardBindActivity activity);
}
