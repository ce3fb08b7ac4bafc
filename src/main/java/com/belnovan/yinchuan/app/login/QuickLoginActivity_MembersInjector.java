/*
 * Injects a QuickLoginActivity by assigning its presenter field from the supplied provider. That
 * assignment is why the field must be visible within the package rather than private.
 */
package com.belnovan.yinchuan.app.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickLoginActivity_MembersInjector
    implements MembersInjector<QuickLoginActivity> {
  private final Provider<QuickLoginPresenter> presenterProvider;

  public QuickLoginActivity_MembersInjector(Provider<QuickLoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickLoginActivity> create(
      Provider<QuickLoginPresenter> presenterProvider) {
    return new QuickLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickLoginActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectPresenter(
      QuickLoginActivity instance, Provider<QuickLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
