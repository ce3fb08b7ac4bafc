/*
 * Supplies QuickLoginPresenter from a QuickLoginModule. get delegates to the module's provider
 * method and rejects a null result with the message shown. create builds the factory, and the
 * static proxy calls the module method directly.
 */
package com.belnovan.yinchuan.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuickLoginModule_ProvideQuickLoginPresenterFactory
    implements Factory<QuickLoginPresenter> {
  private final QuickLoginModule module;

  public QuickLoginModule_ProvideQuickLoginPresenterFactory(QuickLoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuickLoginPresenter get() {
    return Preconditions.checkNotNull(
        module.provideQuickLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuickLoginPresenter> create(QuickLoginModule module) {
    return new QuickLoginModule_ProvideQuickLoginPresenterFactory(module);
  }

  /** Proxies {@link QuickLoginModule#provideQuickLoginPresenter()}. */
  public static QuickLoginPresenter proxyProvideQuickLoginPresenter(QuickLoginModule instance) {
    // Unlike get, this returns the module's value without a null check.
    return instance.provideQuickLoginPresenter();
  }
}
