/*
 * Dagger component that injects a RechargeActivity from RechargeModule's bindings under singleton
 * scope.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = RechargeModule.class)
@Singleton
public interface RechargeComponent {

    void inject(RechargeActivity activity);

}
