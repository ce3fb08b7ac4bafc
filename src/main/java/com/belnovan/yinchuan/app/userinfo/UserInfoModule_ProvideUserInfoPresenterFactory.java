/*
 * Supplies the presenter by calling the module's provide method on each get, turning a null result
 * into a NullPointerException; the proxy method calls the module directly without that check.
 */
package com.belnovan.yinchuan.app.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideUserInfoPresenterFactory
    implements Factory<UserInfoPresenter> {
  private final UserInfoModule module;

  public UserInfoModule_ProvideUserInfoPresenterFactory(UserInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInfoPresenter get() {
    return Preconditions.checkNotNull(
        module.provideUserInfoPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh factory on each call; caching is left to the component's DoubleCheck wrapper.
   */
  public static Factory<UserInfoPresenter> create(UserInfoModule module) {
    return new UserInfoModule_ProvideUserInfoPresenterFactory(module);
  }

  public static UserInfoPresenter proxyProvideUserInfoPresenter(UserInfoModule instance) {
    return instance.provideUserInfoPresenter();
  }
}
