/*
 * Sets UserFragment's userPresenter field from a Provider. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectUserPresenter assigns the field without that
 * check.
 */
package com.belnovan.yinchuan.app.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> userPresenterProvider;

  public UserFragment_MembersInjector(
      Provider<UserPresenter> userPresenterProvider) {
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserPresenter> userPresenterProvider) {
    return new UserFragment_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so repeated injection gets whatever instance the provider
    // returns at that moment.
    instance.userPresenter = userPresenterProvider.get();
  }

  public static void injectUserPresenter(
      UserFragment instance, Provider<UserPresenter> userPresenterProvider) {
    instance.userPresenter = userPresenterProvider.get();
  }
}
