/*
 * Supplies one UserPresenter, created eagerly for the given view, to UserComponent.
 */
package com.belnovan.yinchuan.app.user;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class UserModule {
    /**
     * Built once in the constructor, so every provide call returns this same instance.
     */
    private UserPresenter userPresenter;

    UserModule(UserContact.View userView) {
        userPresenter = new UserPresenter(userView);
    }

    @Provides
    @Singleton
    UserPresenter provideUserPresenter() {
        return userPresenter;
    }
}
