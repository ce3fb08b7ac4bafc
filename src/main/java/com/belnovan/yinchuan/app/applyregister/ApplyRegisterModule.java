/*
 * Holds one presenter, built in the constructor around the given view, and provides that same
 * instance on every request, so the presenter lives as long as the module.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class ApplyRegisterModule {
    private ApplyRegisterPresenter applyRegisterPresenter;

    ApplyRegisterModule(ApplyRegisterContact.View applyRegisterView) {
        this.applyRegisterPresenter = new ApplyRegisterPresenter(applyRegisterView);
    }

    @Provides
    @Singleton
    ApplyRegisterPresenter provideApplyRegisterPresenter() {
        return applyRegisterPresenter;
    }
}
