/*
 * Dagger factory that returns the presenter held by an `NFCRechargeModule` and turns a null result
 * into an exception.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NFCRechargeModule_GetNfcPresenterFactory implements Factory<NFCRechargePresenter> {
  private final NFCRechargeModule module;

  public NFCRechargeModule_GetNfcPresenterFactory(NFCRechargeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NFCRechargePresenter get() {
    // `getNfcPresenter` returns the field set in the module's constructor, so every `get()` yields
    // the same object; a null value throws a `NullPointerException` carrying this message.
    return Preconditions.checkNotNull(
        module.getNfcPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NFCRechargePresenter> create(NFCRechargeModule module) {
    return new NFCRechargeModule_GetNfcPresenterFactory(module);
  }
}
