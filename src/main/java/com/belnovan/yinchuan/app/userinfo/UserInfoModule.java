/*
 * Builds one presenter bound to the given view when the module is created and hands out that same
 * instance on every provide call.
 */
package com.belnovan.yinchuan.app.userinfo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class UserInfoModule {

    private UserInfoPresenter userInfoPresenter;

    UserInfoModule(UserInfoContact.View userInfoView) {
        this.userInfoPresenter = new UserInfoPresenter(userInfoView);
    }

    @Provides
    @Singleton
    UserInfoPresenter provideUserInfoPresenter() {
        return userInfoPresenter;
    }

}
