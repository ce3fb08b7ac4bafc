/*
 * Sets the presenter field of a ChangePhoneActivity from a provider. injectMembers rejects a null
 * activity with NullPointerException and asks the provider each time, so whether activities share
 * a presenter depends on the provider it was created with.
 */
package com.belnovan.yinchuan.app.changephone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector
    implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> changePhonePresenterProvider;

  public ChangePhoneActivity_MembersInjector(
      Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    assert changePhonePresenterProvider != null;
    this.changePhonePresenterProvider = changePhonePresenterProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    return new ChangePhoneActivity_MembersInjector(changePhonePresenterProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.changePhonePresenter = changePhonePresenterProvider.get();
  }

  /**
   * A static way to set just this field; unlike injectMembers it does not check the instance for
   * null.
   */
  public static void injectChangePhonePresenter(
      ChangePhoneActivity instance, Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    instance.changePhonePresenter = changePhonePresenterProvider.get();
  }
}
