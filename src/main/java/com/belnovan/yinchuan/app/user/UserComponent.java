/*
 * Dagger singleton component that injects UserFragment with the presenter from UserModule.
 */
package com.belnovan.yinchuan.app.user;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = UserModule.class)
interface UserComponent {
    void inject(UserFragment userFragment);
}
