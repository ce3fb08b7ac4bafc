/*
 * Supplies the presenter by delegating to ApplyRegisterModule.provideApplyRegisterPresenter. get()
 * throws a NullPointerException with the given message if the module returns null. The static
 * proxy calls the module directly without that check, and create builds a factory around one
 * module instance.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyRegisterModule_ProvideApplyRegisterPresenterFactory implements Factory<ApplyRegisterPresenter> {
  private final ApplyRegisterModule module;

  public ApplyRegisterModule_ProvideApplyRegisterPresenterFactory(ApplyRegisterModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplyRegisterPresenter get() {
    return Preconditions.checkNotNull(
        module.provideApplyRegisterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplyRegisterPresenter> create(ApplyRegisterModule module) {
    return new ApplyRegisterModule_ProvideApplyRegisterPresenterFactory(module);
  }

  /** Proxies {@link ApplyRegisterModule#provideApplyRegisterPresenter()}. */
  public static ApplyRegisterPresenter proxyProvideApplyRegisterPresenter(ApplyRegisterModule instance) {
    return instance.provideApplyRegisterPresenter();
  }
}
