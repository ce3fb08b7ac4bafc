/*
 * Supplies the trade-list presenter to Dagger by delegating to the module's provider method; get()
 * adds a null check on the result, create() wraps a module, and the static proxy calls the module
 * method directly without that check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineAccountTradeList_2Module_ProvideOfflineAccountTradeList_2PresenterFactory
        implements Factory<OfflineAccountTradeList_2Presenter> {
    private final OfflineAccountTradeList_2Module module;

    public OfflineAccountTradeList_2Module_ProvideOfflineAccountTradeList_2PresenterFactory(
            OfflineAccountTradeList_2Module module) {
        // The assert only runs when Java assertions are enabled, so a null module otherwise passes
        // here and fails later in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public OfflineAccountTradeList_2Presenter get() {
        return Preconditions.checkNotNull(
                module.provideOfflineAccountTradeList_2Presenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineAccountTradeList_2Presenter> create(OfflineAccountTradeList_2Module module) {
        return new OfflineAccountTradeList_2Module_ProvideOfflineAccountTradeList_2PresenterFactory(module);
    }

    /** Proxies {@link OfflineAccountTradeList_2Module#provideOfflineAccountTradeList_2Presenter()}. */
    public static OfflineAccountTradeList_2Presenter proxyProvideOfflineAccountTradeList_2Presenter(
            OfflineAccountTradeList_2Module instance) {
        return instance.provideOfflineAccountTradeList_2Presenter();
    }
}
