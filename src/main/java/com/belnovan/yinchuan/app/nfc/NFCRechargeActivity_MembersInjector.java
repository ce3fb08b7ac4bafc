/*
 * Dagger members injector that fills the `nfcRechargePresenter` field of an `NFCRechargeActivity`
 * from a presenter provider, either through `injectMembers` or through the static helper.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NFCRechargeActivity_MembersInjector implements MembersInjector<NFCRechargeActivity> {
  private final Provider<NFCRechargePresenter> nfcRechargePresenterProvider;

  public NFCRechargeActivity_MembersInjector(Provider<NFCRechargePresenter> nfcRechargePresenterProvider) {
    // Java checks `assert` only when assertions are enabled, so a null provider can get past this
    // line and fail later at `get()`.
    assert nfcRechargePresenterProvider != null;
    this.nfcRechargePresenterProvider = nfcRechargePresenterProvider;
  }

  public static MembersInjector<NFCRechargeActivity> create(Provider<NFCRechargePresenter> nfcRechargePresenterProvider) {
    return new NFCRechargeActivity_MembersInjector(nfcRechargePresenterProvider);
  }

  @Override
  public void injectMembers(NFCRechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the activity receives a shared presenter depends
    // on how that provider is scoped.
    instance.nfcRechargePresenter = nfcRechargePresenterProvider.get();
  }

  /**
   * Unlike `injectMembers`, this does no null check, so a null instance fails on the field write.
   */
  public static void injectNfcRechargePresenter(NFCRechargeActivity instance, Provider<NFCRechargePresenter> nfcRechargePresenterProvider) {
    instance.nfcRechargePresenter = nfcRechargePresenterProvider.get();
  }
}
