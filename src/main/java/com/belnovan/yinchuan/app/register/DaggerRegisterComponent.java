/*
 * Builds the object graph for the register screen. The Builder must be given a RegisterModule
 * before build(). initialize() wraps the module's factory in a DoubleCheck provider and passes
 * that provider to the members injector. inject() then uses the injector to set the activity's
 * presenter field.
 */
package com.belnovan.yinchuan.app.register;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RegisterPresenter> provideRegisterPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first presenter it gets, which matches the @Singleton scope, so every
    // injection through one component receives that same instance.
    this.provideRegisterPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideRegisterPresenterFactory.create(builder.registerModule));
    this.registerActivityMembersInjector = RegisterActivity_MembersInjector.create(provideRegisterPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  public static final class Builder {
    private RegisterModule registerModule;
  
    private Builder() {
    }
  
    public RegisterComponent build() {
      // This check fails fast because RegisterModule has no no-argument constructor the builder
      // could fall back on.
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }
  
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }
  }
}
