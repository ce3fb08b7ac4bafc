/*
 * Lets Dagger obtain the query presenter through the module: get() forwards to the provide method
 * and throws if it returns null, create() wraps a module, and the static proxy forwards with no
 * null check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineAccountTradeQueryModule_ProvideOfflineAccountTradeQueryPresenterFactory
        implements Factory<OfflineAccountTradeQueryPresenter> {
    private final OfflineAccountTradeQueryModule module;

    public OfflineAccountTradeQueryModule_ProvideOfflineAccountTradeQueryPresenterFactory(
            OfflineAccountTradeQueryModule module) {
        // This assert runs only when assertions are enabled; otherwise a null module is kept and
        // the failure appears on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public OfflineAccountTradeQueryPresenter get() {
        return Preconditions.checkNotNull(
                module.provideOfflineAccountTradeQueryPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineAccountTradeQueryPresenter> create(
            OfflineAccountTradeQueryModule module) {
        return new OfflineAccountTradeQueryModule_ProvideOfflineAccountTradeQueryPresenterFactory(module);
    }

    /**
     * Proxies {@link OfflineAccountTradeQueryModule#provideOfflineAccountTradeQueryPresenter()}.
     */
    public static OfflineAccountTradeQueryPresenter proxyProvideOfflineAccountTradeQueryPresenter(
            OfflineAccountTradeQueryModule instance) {
        return instance.provideOfflineAccountTradeQueryPresenter();
    }
}
