/*
 * Supplies LoginPresenter instances by calling LoginModule.provideLoginPresenter on every get and
 * refusing a null result. create is the entry point the component uses; the static proxy calls the
 * module directly and skips that null check.
 */
package com.belnovan.yinchuan.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginPresenter get() {
    // A null from the module becomes a NullPointerException carrying this message, rather than a
    // null presenter reaching the activity.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(LoginModule module) {
    return new LoginModule_ProvideLoginPresenterFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginPresenter()}. */
  public static LoginPresenter proxyProvideLoginPresenter(LoginModule instance) {
    return instance.provideLoginPresenter();
  }
}
