/*
 * Wraps ForgotPasswordModule's provide method as a Dagger Factory: get() calls the module each
 * time and throws if it returns null, while the static proxy calls it without that check.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final ForgotPasswordModule module;

  public ForgotPasswordModule_ProvideForgotPasswordPresenterFactory(ForgotPasswordModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordPresenter get() {  
    // Non-null here because the module's constructor always assigns its presenter field.
    return Preconditions.checkNotNull(
        module.provideForgotPasswordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPasswordPresenter> create(ForgotPasswordModule module) {  
    // The component passes this factory to DoubleCheck.provider, so get() runs once per component.
    return new ForgotPasswordModule_ProvideForgotPasswordPresenterFactory(module);
  }

  /** Proxies {@link ForgotPasswordModule#provideForgotPasswordPresenter()}. */
  public static ForgotPasswordPresenter proxyProvideForgotPasswordPresenter(ForgotPasswordModule instance) {
    return instance.provideForgotPasswordPresenter();
  }
}
