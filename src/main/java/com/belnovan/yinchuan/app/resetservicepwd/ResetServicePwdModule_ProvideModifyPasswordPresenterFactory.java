package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetServicePwdModule_ProvideModifyPasswordPresenterFactory
        implements Factory<ResetServicePwdPresenter> {
    private final ResetServicePwdModule module;

    public ResetServicePwdModule_ProvideModifyPasswordPresenterFactory(ResetServicePwdModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ResetServicePwdPresenter get() {
        // Each call goes to the module. The null check turns a null presenter into an immediate
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModifyPasswordPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ResetServicePwdPresenter> create(ResetServicePwdModule module) {
        return new ResetServicePwdModule_ProvideModifyPasswordPresenterFactory(module);
    }

    /** Proxies {@link ResetServicePwdModule#provideModifyPasswordPresenter()}. */
    public static ResetServicePwdPresenter proxyProvideModifyPasswordPresenter(ResetServicePwdModule instance) {
        // This calls the module directly and skips the null check in get().
        return instance.provideModifyPasswordPresenter();
    }
}
