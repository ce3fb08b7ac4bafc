/*
 * Supplies the presenter by calling the module's provide method and rejects a null result. The
 * static proxy calls the same method directly, without the null check, and create is a shorthand
 * for the constructor. The module's presenter is set in its constructor, so the null check does
 * not fail for the module shown.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RiverAccountTradeQueryModule_ProvideRiverAccountTradeQueryPresenterFactory implements Factory<RiverAccountTradeQueryPresenter> {
  private final RiverAccountTradeQueryModule module;

  public RiverAccountTradeQueryModule_ProvideRiverAccountTradeQueryPresenterFactory(RiverAccountTradeQueryModule module) {  
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RiverAccountTradeQueryPresenter get() {  
    // checkNotNull throws a NullPointerException with this message if the provide method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideRiverAccountTradeQueryPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RiverAccountTradeQueryPresenter> create(RiverAccountTradeQueryModule module) {  
    return new RiverAccountTradeQueryModule_ProvideRiverAccountTradeQueryPresenterFactory(module);
  }

  /** Proxies {@link RiverAccountTradeQueryModule#provideRiverAccountTradeQueryPresenter()}. */
  public static RiverAccountTradeQueryPresenter proxyProvideRiverAccountTradeQueryPresenter(RiverAccountTradeQueryModule instance) {
    return instance.provideRiverAccountTradeQueryPresenter();
  }
}
