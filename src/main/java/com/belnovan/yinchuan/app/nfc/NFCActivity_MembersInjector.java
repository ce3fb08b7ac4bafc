/*
 * Assigns NFCActivity's nfcPresenter field from a presenter provider. injectMembers rejects a null
 * activity with NullPointerException and otherwise stores provider.get(). The static
 * injectNfcPresenter makes the same assignment without the null check. With DaggerNFCComponent's
 * DoubleCheck provider, repeated injections get the same presenter.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NFCActivity_MembersInjector implements MembersInjector<NFCActivity> {
  private final Provider<NFCPresenter> nfcPresenterProvider;

  public NFCActivity_MembersInjector(Provider<NFCPresenter> nfcPresenterProvider) {
    assert nfcPresenterProvider != null;
    this.nfcPresenterProvider = nfcPresenterProvider;
  }

  public static MembersInjector<NFCActivity> create(Provider<NFCPresenter> nfcPresenterProvider) {
    return new NFCActivity_MembersInjector(nfcPresenterProvider);
  }

  @Override
  public void injectMembers(NFCActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.nfcPresenter = nfcPresenterProvider.get();
  }

  public static void injectNfcPresenter(
      NFCActivity instance, Provider<NFCPresenter> nfcPresenterProvider) {
    instance.nfcPresenter = nfcPresenterProvider.get();
  }
}
