/*
 * Wires a TrafficCardInfoActivity to its presenter. The Builder requires a TrafficCardInfoModule,
 * and build() passes it to the private constructor. initialize() wraps the module's factory in a
 * DoubleCheck provider and gives that provider to the activity's members injector. inject() then
 * fills the activity's presenter field, and every inject call on one component receives the same
 * cached presenter.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrafficCardInfoComponent implements TrafficCardInfoComponent {
  private Provider<TrafficCardInfoPresenter> provideTrafficCardInfoPresenterProvider;

  private MembersInjector<TrafficCardInfoActivity> trafficCardInfoActivityMembersInjector;

  private DaggerTrafficCardInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the injector is created from the DoubleCheck provider, so the provider must
   * exist first. The provider returns its first result on every later get().
   */
  private void initialize(final Builder builder) {
    this.provideTrafficCardInfoPresenterProvider =
        DoubleCheck.provider(
            TrafficCardInfoModule_ProvideTrafficCardInfoPresenterFactory.create(
                builder.trafficCardInfoModule));

    this.trafficCardInfoActivityMembersInjector =
        TrafficCardInfoActivity_MembersInjector.create(provideTrafficCardInfoPresenterProvider);
  }

  @Override
  public void inject(TrafficCardInfoActivity trafficCardInfoActivity) {
    trafficCardInfoActivityMembersInjector.injectMembers(trafficCardInfoActivity);
  }

  public static final class Builder {
    private TrafficCardInfoModule trafficCardInfoModule;

    private Builder() {}

    public TrafficCardInfoComponent build() {
      // Checking here makes a forgotten trafficCardInfoModule(...) call fail at build time, not on
      // first injection.
      if (trafficCardInfoModule == null) {
        throw new IllegalStateException(
            TrafficCardInfoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrafficCardInfoComponent(this);
    }

    public Builder trafficCardInfoModule(TrafficCardInfoModule trafficCardInfoModule) {
      this.trafficCardInfoModule = Preconditions.checkNotNull(trafficCardInfoModule);
      return this;
    }
  }
}
