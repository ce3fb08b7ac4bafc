/*
 * Adapts ResetServicePwdModule's provider method to Dagger's Factory interface. The component
 * wraps it in DoubleCheck, so the module method runs once per component.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetServicePwdModule_ProvideResetServicePwdPresenterFactory
        implements Factory<ResetServicePwdPresenter> {
    private final ResetServicePwdModule module;

    public ResetServicePwdModule_ProvideResetServicePwdPresenterFactory(ResetServicePwdModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ResetServicePwdPresenter get() {
        // A null from the module fails here with NullPointerException, since the @Provides method
        // is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideResetServicePwdPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ResetServicePwdPresenter> create(ResetServicePwdModule module) {
        return new ResetServicePwdModule_ProvideResetServicePwdPresenterFactory(module);
    }

    /** Proxies {@link ResetServicePwdModule#provideResetServicePwdPresenter()}. */
    public static ResetServicePwdPresenter proxyProvideResetServicePwdPresenter(ResetServicePwdModule instance) {
        return instance.provideResetServicePwdPresenter();
    }
}
