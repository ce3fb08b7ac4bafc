/*
 * Dagger component that builds the settings graph from SettingModule and injects its singleton
 * SettingPresenter into a SettingActivity.
 */
package com.belnovan.yinchuan.app.setting;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SettingModule.class)
interface SettingComponent {
    void inject(SettingActivity settingActivity);
}
