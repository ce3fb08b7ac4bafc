/*
 * Dagger factory that returns the module's presenter on each get() and rejects a null result with
 * a NullPointerException. create wraps a module, and the static proxy calls the provider directly,
 * without the null check.
 */
package com.belnovan.yinchuan.app.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingPresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  public SettingModule_ProvideSettingPresenterFactory(SettingModule module) {  
    // The assert runs only when assertions are enabled; otherwise a null module surfaces later, in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideSettingPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresenter> create(SettingModule module) {  
    return new SettingModule_ProvideSettingPresenterFactory(module);
  }

  /** Proxies {@link SettingModule#provideSettingPresenter()}. */
  public static SettingPresenter proxyProvideSettingPresenter(SettingModule instance) {  
    return instance.provideSettingPresenter();
  }
}
