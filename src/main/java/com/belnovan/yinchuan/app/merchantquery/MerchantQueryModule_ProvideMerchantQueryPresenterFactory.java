/*
 * Provides MerchantQueryPresenter by asking the module on every get, and throws a
 * NullPointerException if the module returns null. create builds a factory for a given module. The
 * static proxy calls the module directly, without the null check.
 */
package com.belnovan.yinchuan.app.merchantquery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantQueryModule_ProvideMerchantQueryPresenterFactory implements Factory<MerchantQueryPresenter> {
  private final MerchantQueryModule module;

  public MerchantQueryModule_ProvideMerchantQueryPresenterFactory(MerchantQueryModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public MerchantQueryPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideMerchantQueryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MerchantQueryPresenter> create(MerchantQueryModule module) {  
    return new MerchantQueryModule_ProvideMerchantQueryPresenterFactory(module);
  }

  /** Proxies {@link MerchantQueryModule#provideMerchantQueryPresenter()}. */
  public static MerchantQueryPresenter proxyProvideMerchantQueryPresenter(MerchantQueryModule instance) {  
    return instance.provideMerchantQueryPresenter();
  }
}
