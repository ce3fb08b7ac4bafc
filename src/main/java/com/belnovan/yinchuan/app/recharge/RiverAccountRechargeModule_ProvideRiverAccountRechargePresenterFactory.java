/*
 * Dagger factory that returns the presenter held by a RiverAccountRechargeModule and rejects a
 * null result.
 */
package com.belnovan.yinchuan.app.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RiverAccountRechargeModule_ProvideRiverAccountRechargePresenterFactory implements Factory<RiverAccountRechargePresenter> {
  private final RiverAccountRechargeModule module;

  public RiverAccountRechargeModule_ProvideRiverAccountRechargePresenterFactory(RiverAccountRechargeModule module) {  
    // Java assertions are off by default, so a null module usually gets past here and fails only
    // when get() calls into it.
    assert module != null;
    this.module = module;
  }

  @Override
  public RiverAccountRechargePresenter get() {  
    // Throws NullPointerException with this message if the module's provider returns null.
    return Preconditions.checkNotNull(
        module.provideRiverAccountRechargePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each factory made here asks the same module, which always returns its single presenter
   * instance.
   */
  public static Factory<RiverAccountRechargePresenter> create(RiverAccountRechargeModule module) {  
    return new RiverAccountRechargeModule_ProvideRiverAccountRechargePresenterFactory(module);
  }

  /** Proxies {@link RiverAccountRechargeModule#provideRiverAccountRechargePresenter()}. */
  public static RiverAccountRechargePresenter proxyProvideRiverAccountRechargePresenter(RiverAccountRechargeModule instance) {  
    return instance.provideRiverAccountRechargePresenter();
  }
}
