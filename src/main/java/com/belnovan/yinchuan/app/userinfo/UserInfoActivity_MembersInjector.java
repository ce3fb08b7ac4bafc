/*
 * Assigns the activity's presenter field from a provider; create and the constructor store the
 * provider, and each injection calls get on it once.
 */
package com.belnovan.yinchuan.app.userinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector
    implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<UserInfoPresenter> userInfoPresenterProvider) {
    assert userInfoPresenterProvider != null;
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserInfoPresenter> userInfoPresenterProvider) {
    return new UserInfoActivity_MembersInjector(userInfoPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfoPresenter = userInfoPresenterProvider.get();
  }

  /**
   * Same assignment without the null check, so a null instance fails with a NullPointerException
   * at the field write.
   */
  public static void injectUserInfoPresenter(
      UserInfoActivity instance,
      Provider<UserInfoPresenter> userInfoPresenterProvider) {
    instance.userInfoPresenter = userInfoPresenterProvider.get();
  }
}
