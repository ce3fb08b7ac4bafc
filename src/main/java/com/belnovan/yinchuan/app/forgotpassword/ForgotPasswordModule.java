/*
 * Provides the ForgotPasswordPresenter created once in the constructor around the view passed in,
 * so each component built with this module shares that presenter.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class ForgotPasswordModule {

    private ForgotPasswordPresenter forgotPasswordPresenter;

    ForgotPasswordModule(ForgotPasswordContact.View forgotPasswordView) {
        forgotPasswordPresenter = new ForgotPasswordPresenter(forgotPasswordView);
    }

    @Provides
    @Singleton
    ForgotPasswordPresenter provideForgotPasswordPresenter() {
        return forgotPasswordPresenter;
    }

}
