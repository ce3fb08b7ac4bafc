/*
 * Returns the module's presenter on each get call and throws if it is null; create wraps a module
 * in a new factory.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NFCModule_GetNfcPresenterFactory implements Factory<NFCPresenter> {
  private final NFCModule module;

  public NFCModule_GetNfcPresenterFactory(NFCModule module) {
    // This null check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NFCPresenter get() {
    return Preconditions.checkNotNull(
        module.getNfcPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NFCPresenter> create(NFCModule module) {
    return new NFCModule_GetNfcPresenterFactory(module);
  }
}
