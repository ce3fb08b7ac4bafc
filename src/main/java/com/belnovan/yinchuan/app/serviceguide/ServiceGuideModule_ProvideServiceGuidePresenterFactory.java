/*
 * Adapts ServiceGuideModule's provide method to a Factory. get rejects a null result with a
 * NullPointerException carrying the given message, while proxyProvideServiceGuidePresenter calls
 * the module directly without that check.
 */
package com.belnovan.yinchuan.app.serviceguide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceGuideModule_ProvideServiceGuidePresenterFactory implements Factory<ServiceGuidePresenter> {

    private final ServiceGuideModule module;

    public ServiceGuideModule_ProvideServiceGuidePresenterFactory(ServiceGuideModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ServiceGuidePresenter get() {
        // Calls the module on every get; memoizing is left to the DoubleCheck wrapper in the
        // component.
        return Preconditions.checkNotNull(
                module.provideServiceGuidePresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServiceGuidePresenter> create(ServiceGuideModule module) {
        return new ServiceGuideModule_ProvideServiceGuidePresenterFactory(module);
    }

    public static ServiceGuidePresenter proxyProvideServiceGuidePresenter(ServiceGuideModule instance) {
        return instance.provideServiceGuidePresenter();
    }
}
