/*
 * Dagger component that wires `RechargeActivity` to a presenter from `RechargeModule`, built
 * through a builder that requires the module. `initialize` wraps the module's factory in a caching
 * provider and gives it to the members injector, which `inject` delegates to.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
  private Provider<RechargePresenter> getPresenterProvider;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private DaggerRechargeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wrapping in `DoubleCheck` makes the presenter a single instance per component, created on
    // first injection.
    this.getPresenterProvider =
        DoubleCheck.provider(RechargeModule_GetPresenterFactory.create(builder.rechargeModule));

    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(RechargeActivity nfcActivity) {
    rechargeActivityMembersInjector.injectMembers(nfcActivity);
  }

  public static final class Builder {
    private RechargeModule rechargeModule;

    private Builder() {}

    public RechargeComponent build() {
      // Building without the module fails with the module's class name in the message.
      if (rechargeModule == null) {
        throw new IllegalStateException(RechargeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeComponent(this);
    }

    public Builder rechargeModule(RechargeModule rechargeModule) {
      // Rejects null immediately and returns the builder so calls can be chained.
      this.rechargeModule = Preconditions.checkNotNull(rechargeModule);
      return this;
    }
  }
}
