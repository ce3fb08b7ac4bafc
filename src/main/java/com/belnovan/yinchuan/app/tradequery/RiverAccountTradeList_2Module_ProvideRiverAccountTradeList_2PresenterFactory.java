/*
 * Adapts the module's provide method to a Factory. Each get() asks the module and rejects a null
 * result. The module returns the presenter it built in its constructor, so repeated get() calls
 * hand back that one instance.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RiverAccountTradeList_2Module_ProvideRiverAccountTradeList_2PresenterFactory
        implements Factory<RiverAccountTradeList_2Presenter> {
    private final RiverAccountTradeList_2Module module;

    public RiverAccountTradeList_2Module_ProvideRiverAccountTradeList_2PresenterFactory(
            RiverAccountTradeList_2Module module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RiverAccountTradeList_2Presenter get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // because the provide method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideRiverAccountTradeList_2Presenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RiverAccountTradeList_2Presenter> create(RiverAccountTradeList_2Module module) {
        return new RiverAccountTradeList_2Module_ProvideRiverAccountTradeList_2PresenterFactory(module);
    }

    /** Proxies {@link RiverAccountTradeList_2Module#provideRiverAccountTradeList_2Presenter()}. */
    public static RiverAccountTradeList_2Presenter proxyProvideRiverAccountTradeList_2Presenter(
            RiverAccountTradeList_2Module instance) {
        // Calls the module directly, skipping the null check that get() applies.
        return instance.provideRiverAccountTradeList_2Presenter();
    }
}
