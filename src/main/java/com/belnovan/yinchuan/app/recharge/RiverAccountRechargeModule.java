/*
 * Dagger module that builds one RiverAccountRechargePresenter for the given view when it is
 * constructed and returns that same instance on every request.
 */
package com.belnovan.yinchuan.app.recharge;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class RiverAccountRechargeModule {

    private RiverAccountRechargePresenter riverAccountRechargePresenter;

    /**
     * The presenter is created eagerly here, so the view has to exist before the module and
     * component are built.
     */
    RiverAccountRechargeModule(RiverAccountRechargeContact.View riverAccountRechargeView) {
        riverAccountRechargePresenter = new RiverAccountRechargePresenter(riverAccountRechargeView);
    }

    @Provides
    @Singleton
    RiverAccountRechargePresenter provideRiverAccountRechargePresenter() {
        return riverAccountRechargePresenter;
    }
}
