/*
 * Dagger factory that asks NFCConsumeModule for its presenter on each get call and throws a
 * NullPointerException if the module returns null. The static create method wraps a module in a
 * new factory.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NFCConsumeModule_GetNfcPresenterFactory
    implements Factory<NFCConsumePresenter> {
  private final NFCConsumeModule module;

  public NFCConsumeModule_GetNfcPresenterFactory(NFCConsumeModule module) {
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NFCConsumePresenter get() {
    return Preconditions.checkNotNull(
        module.getNfcPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NFCConsumePresenter> create(NFCConsumeModule module) {
    return new NFCConsumeModule_GetNfcPresenterFactory(module);
  }
}
