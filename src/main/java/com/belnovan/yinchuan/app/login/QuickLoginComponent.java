/*
 * Dagger component that injects QuickLoginActivity from QuickLoginModule.
 * DaggerQuickLoginComponent implements it.
 */
package com.belnovan.yinchuan.app.login;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 快捷登录组件。
 */
@Singleton
@Component(
        modules = {
                QuickLoginModule.class
        }
)
interface QuickLoginComponent {

    void inject(QuickLoginActivity quickLoginActivity);

}
