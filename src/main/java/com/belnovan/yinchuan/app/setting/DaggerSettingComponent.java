/*
 * Dagger component that injects SettingActivity. Its builder requires a SettingModule. initialize
 * wraps that module's presenter factory in DoubleCheck and gives the result to a members injector.
 * inject then passes each activity to that injector.
 */
package com.belnovan.yinchuan.app.setting;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<SettingPresenter> provideSettingPresenterProvider;

  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter it creates, so every activity injected through this
    // component receives that same instance.
    this.provideSettingPresenterProvider =
        DoubleCheck.provider(
            SettingModule_ProvideSettingPresenterFactory.create(builder.settingModule));

    // This must come after the provider assignment above, because the injector captures the
    // provider reference when it is created.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(provideSettingPresenterProvider);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private Builder() {}

    public SettingComponent build() {
      // Calling build without settingModule(...) throws here. Passing null to settingModule fails
      // earlier, in checkNotNull.
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }
  }
}
