/*
 * Builds the component that gives ModifyPasswordActivity its presenter. The Builder requires a
 * ModifyPasswordModule; build throws IllegalStateException if modifyPasswordModule was not called
 * first. initialize wraps the module's provider method in a DoubleCheck and passes it to a members
 * injector. inject hands the activity to that injector, which sets the presenter field.
 */
package com.belnovan.yinchuan.app.modifypassword;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerModifyPasswordComponent implements ModifyPasswordComponent {
  private Provider<ModifyPasswordPresenter> provideModifyPasswordPresenterProvider;

  private MembersInjector<ModifyPasswordActivity> modifyPasswordActivityMembersInjector;

  private DaggerModifyPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value it obtains, so repeated injections receive the same
    // presenter, matching the component's @Singleton scope.
    this.provideModifyPasswordPresenterProvider =
        DoubleCheck.provider(
            ModifyPasswordModule_ProvideModifyPasswordPresenterFactory.create(
                builder.modifyPasswordModule));

    this.modifyPasswordActivityMembersInjector =
        ModifyPasswordActivity_MembersInjector.create(provideModifyPasswordPresenterProvider);
  }

  @Override
  public void inject(ModifyPasswordActivity modifyPasswordActivity) {
    modifyPasswordActivityMembersInjector.injectMembers(modifyPasswordActivity);
  }

  public static final class Builder {
    private ModifyPasswordModule modifyPasswordModule;

    private Builder() {}

    public ModifyPasswordComponent build() {
      if (modifyPasswordModule == null) {
        throw new IllegalStateException(
            ModifyPasswordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyPasswordComponent(this);
    }

    public Builder modifyPasswordModule(ModifyPasswordModule modifyPasswordModule) {
      // checkNotNull rejects a null module here, before build's own missing-module check is
      // reached.
      this.modifyPasswordModule = Preconditions.checkNotNull(modifyPasswordModule);
      return this;
    }
  }
}
