/*
 * Adapts the module's provide method to a Factory. get calls the module each time and throws with
 * a message if the result is null. The static proxy calls the module without that check.
 */
package com.belnovan.yinchuan.app.accountdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountDetailModule_ProvideAccountDetailPresenterFactory implements Factory<AccountDetailPresenter> {
  private final AccountDetailModule module;

  public AccountDetailModule_ProvideAccountDetailPresenterFactory(AccountDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountDetailPresenter get() {  
    // The module returns one stored instance, so repeated get calls yield the same presenter.
    return Preconditions.checkNotNull(
        module.provideAccountDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountDetailPresenter> create(AccountDetailModule module) {  
    return new AccountDetailModule_ProvideAccountDetailPresenterFactory(module);
  }

  /** Proxies {@link AccountDetailModule#provideAccountDetailPresenter()}. */
  public static AccountDetailPresenter proxyProvideAccountDetailPresenter(AccountDetailModule instance) {
    return instance.provideAccountDetailPresenter();
  }
}
