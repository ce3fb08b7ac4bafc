/*
 * Supplies the presenter by calling the module's provider method, and rejects a null result with a
 * NullPointerException carrying the message below. create wraps a module in a factory. The proxy
 * method calls the module directly, without the null check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RiverAccountTradeListModule_ProvideRiverAccountTradeListPresenterFactory implements Factory<RiverAccountTradeListPresenter> {
  private final RiverAccountTradeListModule module;

  public RiverAccountTradeListModule_ProvideRiverAccountTradeListPresenterFactory(RiverAccountTradeListModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RiverAccountTradeListPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideRiverAccountTradeListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RiverAccountTradeListPresenter> create(RiverAccountTradeListModule module) {  
    return new RiverAccountTradeListModule_ProvideRiverAccountTradeListPresenterFactory(module);
  }

  /** Proxies {@link RiverAccountTradeListModule#provideRiverAccountTradeListPresenter()}. */
  public static RiverAccountTradeListPresenter proxyProvideRiverAccountTradeListPresenter(RiverAccountTradeListModule instance) {
    return instance.provideRiverAccountTradeListPresenter();
  }
}
