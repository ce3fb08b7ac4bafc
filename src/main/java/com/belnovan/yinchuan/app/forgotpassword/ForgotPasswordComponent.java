/*
 * Declares the @Singleton component that injects ForgotPasswordActivity using
 * ForgotPasswordModule's presenter binding.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ForgotPasswordModule.class)
interface ForgotPasswordComponent {

    void inject(ForgotPasswordActivity forgotPasswordActivity);

}
