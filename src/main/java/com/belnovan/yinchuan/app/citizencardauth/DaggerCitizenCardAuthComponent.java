/*
 * Builds the dependency graph for CitizenCardAuthActivity. The Builder must receive a
 * CitizenCardAuthModule. initialize wraps that module's presenter factory in DoubleCheck, so the
 * presenter is created once per component. inject hands the activity to a members injector that
 * reads from that cached provider. Callers chain builder(), citizenCardAuthModule(...), build()
 * and inject(...) in that order.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCitizenCardAuthComponent implements CitizenCardAuthComponent {
  private Provider<CitizenCardAuthPresenter> provideCitizenCardAuthPresenterProvider;

  private MembersInjector<CitizenCardAuthActivity> citizenCardAuthActivityMembersInjector;

  private DaggerCitizenCardAuthComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value, so every injection through this component gets the same
    // presenter.
    this.provideCitizenCardAuthPresenterProvider = DoubleCheck.provider(CitizenCardAuthModule_ProvideCitizenCardAuthPresenterFactory.create(builder.citizenCardAuthModule));

    this.citizenCardAuthActivityMembersInjector = CitizenCardAuthActivity_MembersInjector.create(provideCitizenCardAuthPresenterProvider);
  }

  @Override
  public void inject(CitizenCardAuthActivity activity) {
    citizenCardAuthActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CitizenCardAuthModule citizenCardAuthModule;

    private Builder() {}

    public CitizenCardAuthComponent build() {
      // No default module is made here, so building without one fails at once.
      if (citizenCardAuthModule == null) {
        throw new IllegalStateException(CitizenCardAuthModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCitizenCardAuthComponent(this);
    }

    public Builder citizenCardAuthModule(CitizenCardAuthModule citizenCardAuthModule) {
      this.citizenCardAuthModule = Preconditions.checkNotNull(citizenCardAuthModule);
      return this;
    }
  }
}
