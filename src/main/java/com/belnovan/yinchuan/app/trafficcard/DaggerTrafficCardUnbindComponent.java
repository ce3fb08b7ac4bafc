/*
 * Wires a TrafficCardUnbindActivity to its presenter. The Builder requires a
 * TrafficCardUnbindModule, and build() passes it to the private constructor. initialize() wraps
 * the module's factory in a DoubleCheck provider and hands that provider to the activity's members
 * injector. inject() then sets the presenter field, so every injection through one component
 * shares the presenter that DoubleCheck cached on first use.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrafficCardUnbindComponent implements TrafficCardUnbindComponent {
  private Provider<TrafficCardUnbindPresenter> provideTrafficCardUnbindPresenterProvider;

  private MembersInjector<TrafficCardUnbindActivity> trafficCardUnbindActivityMembersInjector;

  private DaggerTrafficCardUnbindComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The DoubleCheck wrapper makes the factory run at most once per component. The injector below
   * reads the presenter only through it.
   */
  private void initialize(final Builder builder) {
    this.provideTrafficCardUnbindPresenterProvider =
        DoubleCheck.provider(
            TrafficCardUnbindModule_ProvideTrafficCardUnbindPresenterFactory.create(
                builder.trafficCardUnbindModule));

    this.trafficCardUnbindActivityMembersInjector =
        TrafficCardUnbindActivity_MembersInjector.create(provideTrafficCardUnbindPresenterProvider);
  }

  @Override
  public void inject(TrafficCardUnbindActivity trafficCardUnbindActivity) {
    trafficCardUnbindActivityMembersInjector.injectMembers(trafficCardUnbindActivity);
  }

  public static final class Builder {
    private TrafficCardUnbindModule trafficCardUnbindModule;

    private Builder() {}

    public TrafficCardUnbindComponent build() {
      if (trafficCardUnbindModule == null) {
        throw new IllegalStateException(
            TrafficCardUnbindModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrafficCardUnbindComponent(this);
    }

    /**
     * A null module is rejected at once by checkNotNull, so build() can only fail for a module
     * that was never set.
     */
    public Builder trafficCardUnbindModule(TrafficCardUnbindModule trafficCardUnbindModule) {
      this.trafficCardUnbindModule = Preconditions.checkNotNull(trafficCardUnbindModule);
      return this;
    }
  }
}
