/*
 * Creates one QuickLoginPresenter for the given view when the module is built. Every
 * provideQuickLoginPresenter call returns that same instance.
 */
package com.belnovan.yinchuan.app.login;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 快捷登录模块。
 */
@Module
class QuickLoginModule {

    private QuickLoginPresenter quickLoginPresenter;

    QuickLoginModule(QuickLoginContact.View loginView) {
        quickLoginPresenter = new QuickLoginPresenter(loginView);
    }

    @Singleton
    @Provides
    QuickLoginPresenter provideQuickLoginPresenter() {
        return quickLoginPresenter;
    }

}
