/*
 * Sets SettingActivity's settingPresenter field from a provider. injectMembers rejects a null
 * activity with a NullPointerException, while the static injectSettingPresenter writes the field
 * with no null check.
 */
package com.belnovan.yinchuan.app.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {

    private final Provider<SettingPresenter> settingPresenterProvider;

    public SettingActivity_MembersInjector(
            Provider<SettingPresenter> settingPresenterProvider
            ) {

        // Active only when Java assertions are enabled.
        assert settingPresenterProvider != null;
        this.settingPresenterProvider = settingPresenterProvider;
    }

    public static MembersInjector<SettingActivity> create(
            Provider<SettingPresenter> settingPresenterProvider
            ) {

        return new SettingActivity_MembersInjector(
                settingPresenterProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // One provider get per injection; whether this gives a new or a shared presenter
            // depends on the provider passed to create.
            instance.settingPresenter = settingPresenterProvider.get();
        }
    }

    public static void injectSettingPresenter(SettingActivity instance, Provider<SettingPresenter> settingPresenterProvider) {

        instance.settingPresenter = settingPresenterProvider.get();
    }
}
