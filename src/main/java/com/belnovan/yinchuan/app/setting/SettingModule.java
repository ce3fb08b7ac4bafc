/*
 * Builds one SettingPresenter for the given view when the module is constructed, and hands that
 * same instance to Dagger on every request.
 */
package com.belnovan.yinchuan.app.setting;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class SettingModule {

    private SettingPresenter settingPresenter;

    SettingModule(SettingContact.View settingView) {
        settingPresenter = new SettingPresenter(settingView);
    }

    @Provides
    @Singleton
    SettingPresenter provideSettingPresenter() {
        return settingPresenter;
    }

}
