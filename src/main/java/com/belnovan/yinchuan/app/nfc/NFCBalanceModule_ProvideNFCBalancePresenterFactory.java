/*
 * Supplies NFCBalancePresenter from an NFCBalanceModule for Dagger. get() asks the module on each
 * call and rejects a null result. The static create and proxy helpers build the factory or call
 * the module directly, and the proxy skips the null check.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NFCBalanceModule_ProvideNFCBalancePresenterFactory
        implements Factory<NFCBalancePresenter> {
    private final NFCBalanceModule module;

    public NFCBalanceModule_ProvideNFCBalancePresenterFactory(NFCBalanceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NFCBalancePresenter get() {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideNFCBalancePresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NFCBalancePresenter> create(NFCBalanceModule module) {
        return new NFCBalanceModule_ProvideNFCBalancePresenterFactory(module);
    }

    /** Proxies {@link NFCBalanceModule#provideNFCBalancePresenter()}. */
    public static NFCBalancePresenter proxyProvideNFCBalancePresenter(NFCBalanceModule instance) {
        return instance.provideNFCBalancePresenter();
    }
}
