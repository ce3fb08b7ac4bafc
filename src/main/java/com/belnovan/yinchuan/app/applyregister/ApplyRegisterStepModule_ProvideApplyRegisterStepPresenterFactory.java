/*
 * Factory that asks ApplyRegisterStepModule for its presenter each time get is called and turns a
 * null result into a NullPointerException, so injection never receives null. create builds the
 * factory from a module instance. The proxy method calls the module directly, without the null
 * check.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyRegisterStepModule_ProvideApplyRegisterStepPresenterFactory implements Factory<ApplyRegisterStepPresenter> {
  private final ApplyRegisterStepModule module;

  public ApplyRegisterStepModule_ProvideApplyRegisterStepPresenterFactory(ApplyRegisterStepModule module) {  
    // The assert runs only when assertions are enabled; otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplyRegisterStepPresenter get() {  
    // No caching happens here; the component wraps this factory in DoubleCheck for that.
    return Preconditions.checkNotNull(
        module.provideApplyRegisterStepPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplyRegisterStepPresenter> create(ApplyRegisterStepModule module) {  
    return new ApplyRegisterStepModule_ProvideApplyRegisterStepPresenterFactory(module);
  }

  /** Proxies {@link ApplyRegisterStepModule#provideApplyRegisterStepPresenter()}. */
  public static ApplyRegisterStepPresenter proxyProvideApplyRegisterStepPresenter(ApplyRegisterStepModule instance) {  
    return instance.provideApplyRegisterStepPresenter();
  }
}
