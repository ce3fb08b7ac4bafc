/*
 * Supplies RechargePresenter instances to Dagger by calling RechargeModule.getPresenter on each
 * get() and rejecting a null result with NullPointerException.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeModule_GetPresenterFactory implements Factory<RechargePresenter> {
  private final RechargeModule module;

  public RechargeModule_GetPresenterFactory(RechargeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RechargePresenter get() {
    // Each get() calls getPresenter again, because this factory keeps no copy of the presenter.
    return
        Preconditions.checkNotNull(
            module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RechargePresenter> create(RechargeModule module) {
    return new RechargeModule_GetPresenterFactory(module);
  }
}
