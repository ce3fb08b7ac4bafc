/*
 * Builds the login object graph. Builder requires a LoginModule, initialize wraps that module's
 * presenter factory in a DoubleCheck provider and hands it to the LoginActivity members injector,
 * and inject writes the presenter into an activity. Because the provider is wrapped once per
 * component, every activity injected through the same component receives the same presenter
 * instance.
 */
package com.belnovan.yinchuan.app.login;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoises the factory, so provideLoginPresenter runs at most once for the
    // lifetime of this component.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideLoginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {}

    public LoginComponent build() {
      // A builder without a module fails here at build time rather than later, at the first
      // injection.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
