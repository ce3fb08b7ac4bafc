/*
 * Dagger component that injects UserFragment. Its builder requires a UserModule. initialize wraps
 * the module's presenter factory in DoubleCheck and gives the result to a members injector. inject
 * passes each fragment to that injector.
 */
package com.belnovan.yinchuan.app.user;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the presenter provider first, then the members injector that reads from it, so the
 * fragment always gets the single presenter held by this component.
 */
public final class DaggerUserComponent implements UserComponent {
  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private Provider<UserPresenter> provideUserPresenterProvider;

  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck calls the factory at most once and returns the cached presenter after that.
    this.provideUserPresenterProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserPresenterFactory.create(builder.userModule));

    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(provideUserPresenterProvider);
  }

  @Override
  public void inject(UserFragment userFragment) {
    userFragmentMembersInjector.injectMembers(userFragment);
  }

  public static final class Builder {
    private UserModule userModule;

    private Builder() {}

    public UserComponent build() {
      // Calling build without userModule(...) throws here, so initialize never runs with a null
      // module.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // Null is rejected at once by checkNotNull, so build can rely on a non-null check meaning
      // the module was set.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
