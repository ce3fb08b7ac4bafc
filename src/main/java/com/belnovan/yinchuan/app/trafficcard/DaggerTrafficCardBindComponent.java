/*
 * Wires a TrafficCardBindActivity to its presenter. The Builder requires a TrafficCardBindModule,
 * and build() hands it to the private constructor. initialize() wraps the module's presenter
 * factory in a DoubleCheck provider and passes that provider to the activity's members injector.
 * inject() then sets the activity's presenter field, and repeated inject calls on one component
 * get the same cached presenter.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrafficCardBindComponent implements TrafficCardBindComponent {
  private Provider<TrafficCardBindPresenter> provideTrafficCardBindPresenterProvider;

  private MembersInjector<TrafficCardBindActivity> trafficCardBindActivityMembersInjector;

  private DaggerTrafficCardBindComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider is built before the injector because the injector takes it as input. DoubleCheck
   * keeps the first presenter the factory returns for the life of this component.
   */
  private void initialize(final Builder builder) {
    this.provideTrafficCardBindPresenterProvider =
        DoubleCheck.provider(
            TrafficCardBindModule_ProvideTrafficCardBindPresenterFactory.create(
                builder.trafficCardBindModule));

    this.trafficCardBindActivityMembersInjector =
        TrafficCardBindActivity_MembersInjector.create(provideTrafficCardBindPresenterProvider);
  }

  @Override
  public void inject(TrafficCardBindActivity trafficCardBindActivity) {
    trafficCardBindActivityMembersInjector.injectMembers(trafficCardBindActivity);
  }

  public static final class Builder {
    private TrafficCardBindModule trafficCardBindModule;

    private Builder() {}

    public TrafficCardBindComponent build() {
      // A missing module fails here with a clear message, instead of later when the presenter is
      // first requested.
      if (trafficCardBindModule == null) {
        throw new IllegalStateException(
            TrafficCardBindModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrafficCardBindComponent(this);
    }

    public Builder trafficCardBindModule(TrafficCardBindModule trafficCardBindModule) {
      this.trafficCardBindModule = Preconditions.checkNotNull(trafficCardBindModule);
      return this;
    }
  }
}
