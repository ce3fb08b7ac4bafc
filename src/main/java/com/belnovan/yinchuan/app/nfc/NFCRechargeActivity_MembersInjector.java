package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field into NFCRechargeActivity from the provider it is given. Every
 * injection calls get(), so whether instances are shared depends on that provider.
 */
public final class NFCRechargeActivity_MembersInjector implements MembersInjector<NFCRechargeActivity> {
  private final Provider<NFCRechargePresenter> nfcConsumePresenterProvider;

  public NFCRechargeActivity_MembersInjector(Provider<NFCRechargePresenter> nfcConsumePresenterProvider) {
    // The assert runs only when JVM assertions are enabled. Otherwise a null provider fails later,
    // at the first injection.
    assert nfcConsumePresenterProvider != null;
    this.nfcConsumePresenterProvider = nfcConsumePresenterProvider;
  }

  public static MembersInjector<NFCRechargeActivity> create(Provider<NFCRechargePresenter> nfcConsumePresenterProvider) {
    return new NFCRechargeActivity_MembersInjector(nfcConsumePresenterProvider);
  }

  @Override
  public void injectMembers(NFCRechargeActivity instance) {
    // Only this entry point rejects a null activity. The static injector below does not check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.nfcConsumePresenter = nfcConsumePresenterProvider.get();
  }

  public static void injectNfcConsumePresenter(NFCRechargeActivity instance, Provider<NFCRechargePresenter> nfcConsumePresenterProvider) {
    instance.nfcConsumePresenter = nfcConsumePresenterProvider.get();
  }
}
