/*
 * Dagger component that wires `RechargeApplyActivity` to a presenter from `RechargeApplyModule`.
 * `builder()` collects the module, and `build()` refuses to proceed without it; the constructor
 * then creates a cached presenter provider and a members injector, which `inject` uses.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeApplyComponent implements RechargeApplyComponent {
  private Provider<RechargeApplyPresenter> getPresenterProvider;

  private MembersInjector<RechargeApplyActivity> rechargeApplyActivityMembersInjector;

  private DaggerRechargeApplyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // `DoubleCheck` caches the first result, so all activities injected by this component instance
    // share one presenter.
    this.getPresenterProvider =
        DoubleCheck.provider(
            RechargeApplyModule_GetPresenterFactory.create(builder.rechargeApplyModule));

    this.rechargeApplyActivityMembersInjector =
        RechargeApplyActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(RechargeApplyActivity rechargeApplyActivity) {
    rechargeApplyActivityMembersInjector.injectMembers(rechargeApplyActivity);
  }

  public static final class Builder {
    private RechargeApplyModule rechargeApplyModule;

    private Builder() {}

    public RechargeApplyComponent build() {
      // The module has no default, so it must be set before `build()` is called.
      if (rechargeApplyModule == null) {
        throw new IllegalStateException(
            RechargeApplyModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeApplyComponent(this);
    }

    public Builder rechargeApplyModule(RechargeApplyModule rechargeApplyModule) {
      // A null module is rejected here, before `build()` runs.
      this.rechargeApplyModule = Preconditions.checkNotNull(rechargeApplyModule);
      return this;
    }
  }
}
