/*
 * Dagger component that injects a RechargeApplyActivity from RechargeApplyModule's bindings under
 * singleton scope.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = RechargeApplyModule.class)
@Singleton
public interface RechargeApplyComponent {
    void inject(RechargeApplyActivity activity);
}
