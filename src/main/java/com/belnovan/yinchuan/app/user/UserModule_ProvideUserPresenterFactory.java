/*
 * Factory that obtains UserPresenter from a UserModule. get rejects a null result from
 * provideUserPresenter with NullPointerException, while proxyProvideUserPresenter returns the
 * module's value unchecked.
 */
package com.belnovan.yinchuan.app.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserPresenterFactory implements Factory<UserPresenter> {
  private final UserModule module;

  public UserModule_ProvideUserPresenterFactory(UserModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserPresenter get() {
    return Preconditions.checkNotNull(
        module.provideUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPresenter> create(UserModule module) {
    return new UserModule_ProvideUserPresenterFactory(module);
  }

  /** Proxies {@link UserModule#provideUserPresenter()}. */
  public static UserPresenter proxyProvideUserPresenter(UserModule instance) {
    return instance.provideUserPresenter();
  }
}
