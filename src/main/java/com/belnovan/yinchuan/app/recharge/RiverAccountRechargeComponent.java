/*
 * Dagger component that injects RiverAccountRechargeActivity with the singleton presenter supplied
 * by RiverAccountRechargeModule.
 */
package com.belnovan.yinchuan.app.recharge;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {RiverAccountRechargeModule.class})
interface RiverAccountRechargeComponent {
    void inject(RiverAccountRechargeActivity riverAccountRechargeActivity);
}
