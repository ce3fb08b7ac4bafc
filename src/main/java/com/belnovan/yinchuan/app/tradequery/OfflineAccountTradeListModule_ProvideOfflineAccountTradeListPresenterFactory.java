/*
 * Wraps the module's provider method as a Factory, the form a component uses to obtain the
 * presenter. get runs on every request and refuses a null result, while the static proxy calls the
 * module method directly without that check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineAccountTradeListModule_ProvideOfflineAccountTradeListPresenterFactory
    implements Factory<OfflineAccountTradeListPresenter> {
  private final OfflineAccountTradeListModule module;

  public OfflineAccountTradeListModule_ProvideOfflineAccountTradeListPresenterFactory(
      OfflineAccountTradeListModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OfflineAccountTradeListPresenter get() {
    // A null presenter from the module becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideOfflineAccountTradeListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineAccountTradeListPresenter> create(
      OfflineAccountTradeListModule module) {
    return new OfflineAccountTradeListModule_ProvideOfflineAccountTradeListPresenterFactory(module);
  }

  /** Proxies {@link OfflineAccountTradeListModule#provideOfflineAccountTradeListPresenter()}. */
  public static OfflineAccountTradeListPresenter proxyProvideOfflineAccountTradeListPresenter(
      OfflineAccountTradeListModule instance) {
    return instance.provideOfflineAccountTradeListPresenter();
  }
}
