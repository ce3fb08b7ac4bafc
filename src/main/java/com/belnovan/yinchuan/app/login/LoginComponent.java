/*
 * Dagger component that injects LoginActivity from LoginModule. Its Singleton scope matches the
 * scope on the module's presenter provider.
 */
package com.belnovan.yinchuan.app.login;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 登录组件。
 */
@Singleton
@Component(
        modules = {
                LoginModule.class
        }
)
interface LoginComponent {

    void inject(LoginActivity loginActivity);

}
