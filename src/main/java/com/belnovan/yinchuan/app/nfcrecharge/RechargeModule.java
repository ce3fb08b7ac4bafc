/*
 * Dagger module that creates one RechargePresenter bound to the given view when the module is
 * built and returns that instance for every request.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RechargeModule {

    private RechargePresenter rechargePresenter;

    public  RechargeModule(RechargeContact.View view) {
        this.rechargePresenter = new RechargePresenter(view);
    }

    @Provides @Singleton
    public RechargePresenter getPresenter(){
        return rechargePresenter;
    }
}
