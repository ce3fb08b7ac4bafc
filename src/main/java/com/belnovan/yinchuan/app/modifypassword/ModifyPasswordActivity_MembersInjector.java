/*
 * Sets the presenter field of ModifyPasswordActivity from a Provider. create wraps the provider,
 * and injectMembers writes provider.get() into the field after rejecting a null activity with
 * NullPointerException. The static injectModifyPasswordPresenter makes the same assignment without
 * that null check.
 */
package com.belnovan.yinchuan.app.modifypassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector
    implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<ModifyPasswordPresenter> modifyPasswordPresenterProvider;

  public ModifyPasswordActivity_MembersInjector(
      Provider<ModifyPasswordPresenter> modifyPasswordPresenterProvider) {
    assert modifyPasswordPresenterProvider != null;
    this.modifyPasswordPresenterProvider = modifyPasswordPresenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(
      Provider<ModifyPasswordPresenter> modifyPasswordPresenterProvider) {
    return new ModifyPasswordActivity_MembersInjector(modifyPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call. With the component's DoubleCheck provider, each call
    // returns the same presenter.
    instance.modifyPasswordPresenter = modifyPasswordPresenterProvider.get();
  }

  public static void injectModifyPasswordPresenter(
      ModifyPasswordActivity instance,
      Provider<ModifyPasswordPresenter> modifyPasswordPresenterProvider) {
    instance.modifyPasswordPresenter = modifyPasswordPresenterProvider.get();
  }
}
