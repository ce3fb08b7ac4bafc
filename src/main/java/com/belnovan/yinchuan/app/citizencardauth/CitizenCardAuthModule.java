/*
 * Supplies the citizen card screen's presenter, creating it eagerly from the given view when the
 * module is built.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class CitizenCardAuthModule {
    /**
     * 声明CitizenCardAuthPresenter变量区域
     * */
    private CitizenCardAuthPresenter citizenCardAuthPresenter;

    /**
     * 构造函数区域
     * */
    CitizenCardAuthModule(CitizenCardAuthContact.View citizenCardAuthView) {
        // Created once here, so each call to the provider method returns this same instance.
        citizenCardAuthPresenter = new CitizenCardAuthPresenter(citizenCardAuthView);
    }

    @Provides
    @Singleton
    CitizenCardAuthPresenter provideCitizenCardAuthPresenter() {
        return citizenCardAuthPresenter;
    }
}
