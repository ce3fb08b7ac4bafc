/*
 * Dagger module that builds one RechargeApplyPresenter for the given view when the module is
 * constructed and returns that same instance for every request.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RechargeApplyModule {

    private RechargeApplyPresenter rechargeApplyPresenter;

    public  RechargeApplyModule(RechargeApplyContact.View view) {
        this.rechargeApplyPresenter = new RechargeApplyPresenter(view);
    }

    @Provides @Singleton
    public RechargeApplyPresenter getPresenter(){
        return rechargeApplyPresenter;
    }


}
