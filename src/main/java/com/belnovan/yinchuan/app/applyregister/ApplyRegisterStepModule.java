/*
 * Builds one presenter for the given view when the module is created, and hands out that same
 * instance on every request, so the view is fixed at module creation.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class ApplyRegisterStepModule {
    private ApplyRegisterStepPresenter applyRegisterStepPresenter;

    ApplyRegisterStepModule(ApplyRegisterStepContact.View applyRegisterStepView) {
        applyRegisterStepPresenter = new ApplyRegisterStepPresenter(applyRegisterStepView);
    }

    /**
     * Singleton scope ties the result to the component instance that uses this module.
     */
    @Provides
    @Singleton
    ApplyRegisterStepPresenter provideApplyRegisterStepPresenter() {
        return applyRegisterStepPresenter;
    }
}
