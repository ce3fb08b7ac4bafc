/*
 * Assigns NFCBalanceActivity's presenter field from a provider. injectMembers throws
 * NullPointerException for a null activity, then stores presenterProvider.get(). The static
 * injectPresenter does the same store without that check. DaggerNFCBalanceComponent supplies a
 * DoubleCheck-wrapped provider, so its injections share one presenter.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NFCBalanceActivity_MembersInjector implements MembersInjector<NFCBalanceActivity> {
  private final Provider<NFCBalancePresenter> presenterProvider;

  public NFCBalanceActivity_MembersInjector(Provider<NFCBalancePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NFCBalanceActivity> create(Provider<NFCBalancePresenter> presenterProvider) {
    return new NFCBalanceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NFCBalanceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check here: a null instance fails with NullPointerException on the assignment itself.
   */
  public static void injectPresenter(NFCBalanceActivity instance, Provider<NFCBalancePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
