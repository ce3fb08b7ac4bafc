/*
 * Builds one LoginPresenter for the given view when the module is constructed. Every
 * provideLoginPresenter call then returns that same instance.
 */
package com.belnovan.yinchuan.app.login;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 登录模块。
 */
@Module
class LoginModule {

    private LoginPresenter loginPresenter;

    LoginModule(LoginContact.View loginView) {
        loginPresenter = new LoginPresenter(loginView);
    }

    @Singleton
    @Provides
    LoginPresenter provideLoginPresenter() {
        return loginPresenter;
    }

}
