/*
 * Supplies PhoneTypeQueryPresenter instances to the dependency graph by delegating to a
 * PhoneTypeQueryModule. create wraps a module in this factory, and get asks that module on each
 * call and rejects a null result, while proxyProvidePhoneTypeQueryPresenter calls the module
 * directly without that check.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneTypeQueryModule_ProvidePhoneTypeQueryPresenterFactory
        implements Factory<PhoneTypeQueryPresenter> {
  private final PhoneTypeQueryModule module;

  public PhoneTypeQueryModule_ProvidePhoneTypeQueryPresenterFactory(
          PhoneTypeQueryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PhoneTypeQueryPresenter get() {
    // A null from the module ends in a NullPointerException with this message, so a null presenter
    // never reaches the caller.
    return Preconditions.checkNotNull(
            module.providePhoneTypeQueryPresenter(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneTypeQueryPresenter> create(PhoneTypeQueryModule module) {
    return new PhoneTypeQueryModule_ProvidePhoneTypeQueryPresenterFactory(module);
  }

  /** Proxies {@link PhoneTypeQueryModule#providePhoneTypeQueryPresenter()}. */
  public static PhoneTypeQueryPresenter proxyProvidePhoneTypeQueryPresenter(
          PhoneTypeQueryModule instance) {
    return instance.providePhoneTypeQueryPresenter();
  }
}
