/*
 * Creates one RegisterPresenter for the given view when the module is constructed, and returns
 * that same instance whenever the component asks for a presenter.
 */
package com.belnovan.yinchuan.app.register;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class RegisterModule {

    private RegisterPresenter registerPresenter;

    RegisterModule(RegisterContact.View registerView) {
        registerPresenter = new RegisterPresenter(registerView);
    }

    @Provides
    @Singleton
    RegisterPresenter provideRegisterPresenter() {
        return registerPresenter;
    }

}
