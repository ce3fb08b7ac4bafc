/*
 * Sets PhoneTypeQueryActivity's phoneTypeQueryPresenter field from a Provider. injectMembers
 * rejects a null activity and then calls the provider once, while the static
 * injectPhoneTypeQueryPresenter makes the same assignment without the null check. Whether each
 * call yields a new presenter depends on the provider passed in.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneTypeQueryActivity_MembersInjector
    implements MembersInjector<PhoneTypeQueryActivity> {
  private final Provider<PhoneTypeQueryPresenter> phoneTypeQueryPresenterProvider;

  public PhoneTypeQueryActivity_MembersInjector(
      Provider<PhoneTypeQueryPresenter> phoneTypeQueryPresenterProvider) {
    assert phoneTypeQueryPresenterProvider != null;
    this.phoneTypeQueryPresenterProvider = phoneTypeQueryPresenterProvider;
  }

  public static MembersInjector<PhoneTypeQueryActivity> create(
      Provider<PhoneTypeQueryPresenter> phoneTypeQueryPresenterProvider) {
    return new PhoneTypeQueryActivity_MembersInjector(phoneTypeQueryPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneTypeQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity's field is package-visible, which lets this class assign it directly.
    instance.phoneTypeQueryPresenter = phoneTypeQueryPresenterProvider.get();
  }

  public static void injectPhoneTypeQueryPresenter(
      PhoneTypeQueryActivity instance,
      Provider<PhoneTypeQueryPresenter> phoneTypeQueryPresenterProvider) {
    instance.phoneTypeQueryPresenter = phoneTypeQueryPresenterProvider.get();
  }
}
