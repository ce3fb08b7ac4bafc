/*
 * Fills MerchantQueryActivity's presenter field from a provider. injectMembers rejects a null
 * activity and asks the provider for a presenter on each call. The static variant makes the same
 * assignment without the null check.
 */
package com.belnovan.yinchuan.app.merchantquery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantQueryActivity_MembersInjector implements MembersInjector<MerchantQueryActivity> {
  private final Provider<MerchantQueryPresenter> merchantQueryPresenterProvider;

  public MerchantQueryActivity_MembersInjector(Provider<MerchantQueryPresenter> merchantQueryPresenterProvider) {  
    assert merchantQueryPresenterProvider != null;
    this.merchantQueryPresenterProvider = merchantQueryPresenterProvider;
  }

  public static MembersInjector<MerchantQueryActivity> create(Provider<MerchantQueryPresenter> merchantQueryPresenterProvider) {  
      return new MerchantQueryActivity_MembersInjector(merchantQueryPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantQueryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so running injection twice overwrites the field.
    instance.merchantQueryPresenter = this.merchantQueryPresenterProvider.get();
  }

  public static void injectMerchantQueryPresenter(MerchantQueryActivity instance, Provider<MerchantQueryPresenter> merchantQueryPresenterProvider) {  
    instance.merchantQueryPresenter = merchantQueryPresenterProvider.get();
  }
}
