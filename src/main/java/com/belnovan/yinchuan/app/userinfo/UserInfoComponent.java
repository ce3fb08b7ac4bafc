/*
 * Declares the injection entry point for UserInfoActivity, scoped as a singleton over
 * UserInfoModule.
 */
package com.belnovan.yinchuan.app.userinfo;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = UserInfoModule.class)
interface UserInfoComponent {
    void inject(UserInfoActivity userInfoActivity);
}
