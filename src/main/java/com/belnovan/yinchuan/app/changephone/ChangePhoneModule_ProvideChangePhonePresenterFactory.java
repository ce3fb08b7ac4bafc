/*
 * Turns ChangePhoneModule's provide method into a Factory. get calls that method on every request
 * and throws a NullPointerException with a message if it returns null, while the static proxy
 * calls it without that check.
 */
package com.belnovan.yinchuan.app.changephone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePhoneModule_ProvideChangePhonePresenterFactory
    implements Factory<ChangePhonePresenter> {
  private final ChangePhoneModule module;

  public ChangePhoneModule_ProvideChangePhonePresenterFactory(ChangePhoneModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangePhonePresenter get() {
    return Preconditions.checkNotNull(
        module.provideChangePhonePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePhonePresenter> create(ChangePhoneModule module) {
    return new ChangePhoneModule_ProvideChangePhonePresenterFactory(module);
  }

  /** Proxies {@link ChangePhoneModule#provideChangePhonePresenter()}. */
  public static ChangePhonePresenter proxyProvideChangePhonePresenter(ChangePhoneModule instance) {
    return instance.provideChangePhonePresenter();
  }
}
