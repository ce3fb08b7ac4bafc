/*
 * Dagger factory that asks RechargeApplyModule for its presenter each time get is called.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeApplyModule_GetPresenterFactory implements Factory<RechargeApplyPresenter> {
  private final RechargeApplyModule module;

  public RechargeApplyModule_GetPresenterFactory(RechargeApplyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RechargeApplyPresenter get() {
    // A null from the module fails here with this message instead of being injected into the
    // activity.
    return Preconditions.checkNotNull(
        module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RechargeApplyPresenter> create(RechargeApplyModule module) {
    return new RechargeApplyModule_GetPresenterFactory(module);
  }
}
