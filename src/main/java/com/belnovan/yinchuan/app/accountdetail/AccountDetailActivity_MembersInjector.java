/*
 * Sets an account-detail activity's presenter field from a provider. injectMembers rejects a null
 * activity, then takes a presenter from the provider. The static helper makes the same assignment
 * without the null check.
 */
package com.belnovan.yinchuan.app.accountdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailActivity_MembersInjector implements MembersInjector<AccountDetailActivity> {
  private final Provider<AccountDetailPresenter> accountDetailPresenterProvider;

  public AccountDetailActivity_MembersInjector(Provider<AccountDetailPresenter> accountDetailPresenterProvider) {  
    // This assert runs only when assertions are enabled. Otherwise a null provider passes here and
    // fails later when get is called.
    assert accountDetailPresenterProvider != null;
    this.accountDetailPresenterProvider = accountDetailPresenterProvider;
  }

  public static MembersInjector<AccountDetailActivity> create(Provider<AccountDetailPresenter> accountDetailPresenterProvider) {  
      return new AccountDetailActivity_MembersInjector(accountDetailPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountDetailPresenter = accountDetailPresenterProvider.get();
  }

  public static void injectAccountDetailPresenter(AccountDetailActivity instance, Provider<AccountDetailPresenter> accountDetailPresenterProvider) {  
    instance.accountDetailPresenter = accountDetailPresenterProvider.get();
  }
}
