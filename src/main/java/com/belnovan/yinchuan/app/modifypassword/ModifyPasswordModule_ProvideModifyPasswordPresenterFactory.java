/*
 * Adapts the module's provider method to Dagger's Factory interface. get calls
 * provideModifyPasswordPresenter and throws NullPointerException if it returns null. create wraps
 * a module, and the static proxy calls the method directly without the null check.
 */
package com.belnovan.yinchuan.app.modifypassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPasswordModule_ProvideModifyPasswordPresenterFactory
    implements Factory<ModifyPasswordPresenter> {
  private final ModifyPasswordModule module;

  public ModifyPasswordModule_ProvideModifyPasswordPresenterFactory(
      ModifyPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ModifyPasswordPresenter get() {
    return Preconditions.checkNotNull(
        module.provideModifyPasswordPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModifyPasswordPresenter>
      create(ModifyPasswordModule module) {
    return new ModifyPasswordModule_ProvideModifyPasswordPresenterFactory(module);
  }

  /** Proxies {@link ModifyPasswordModule#provideModifyPasswordPresenter()}. */
  public static ModifyPasswordPresenter proxyProvideModifyPasswordPresenter(
      ModifyPasswordModule instance) {
    return instance.provideModifyPasswordPresenter();
  }
}
