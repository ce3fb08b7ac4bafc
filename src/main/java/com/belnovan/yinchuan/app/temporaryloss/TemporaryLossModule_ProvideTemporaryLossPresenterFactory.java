/*
 * Adapts TemporaryLossModule to Dagger's factory interface. get() asks the module for its
 * presenter and throws NullPointerException if the module returns null. create() and the static
 * proxy either build the factory or call the module directly.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemporaryLossModule_ProvideTemporaryLossPresenterFactory implements Factory<TemporaryLossPresenter> {
    private final TemporaryLossModule module;

    public TemporaryLossModule_ProvideTemporaryLossPresenterFactory(TemporaryLossModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TemporaryLossPresenter get() {
        return Preconditions.checkNotNull(module.provideTemporaryLossPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TemporaryLossPresenter> create(TemporaryLossModule module) {
        return new TemporaryLossModule_ProvideTemporaryLossPresenterFactory(module);
    }

    public static TemporaryLossPresenter proxyProvideTemporaryLossPresenter(TemporaryLossModule instance) {
        // Skips the null check that get() applies.
        return instance.provideTemporaryLossPresenter();
    }
}
