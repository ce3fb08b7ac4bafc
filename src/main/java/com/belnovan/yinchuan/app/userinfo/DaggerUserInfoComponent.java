/*
 * Wires a UserInfoActivity to its presenter: the Builder takes a required UserInfoModule, the
 * component builds a cached presenter provider from it, and inject hands that provider's presenter
 * to the activity through the members injector.
 */
package com.belnovan.yinchuan.app.userinfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private Provider<UserInfoPresenter> provideUserInfoPresenterProvider;

  private DaggerUserInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the module factory returns, so each later injection
    // from this component reuses that instance; it is set before the injector because the injector
    // is built from it.
    this.provideUserInfoPresenterProvider =
        DoubleCheck.provider(
            UserInfoModule_ProvideUserInfoPresenterFactory.create(builder.userInfoModule));

    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(provideUserInfoPresenterProvider);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    userInfoActivityMembersInjector.injectMembers(userInfoActivity);
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private Builder() {}

    public UserInfoComponent build() {
      // Omitting the module fails here, while passing null to userInfoModule already fails earlier
      // with a NullPointerException.
      if (userInfoModule == null) {
        throw new IllegalStateException(UserInfoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoComponent(this);
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }
  }
}
