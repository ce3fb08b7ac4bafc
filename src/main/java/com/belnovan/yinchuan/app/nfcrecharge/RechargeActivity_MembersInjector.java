/*
 * Dagger members injector that sets `RechargeActivity.presenter` from a presenter provider.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<RechargePresenter> presenterProvider;

  public RechargeActivity_MembersInjector(Provider<RechargePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargeActivity> create(Provider<RechargePresenter> presenterProvider) {
    return new RechargeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from the provider on each call; the component wraps it in `DoubleCheck`,
    // so repeated injections get the same instance.
    instance.presenter = presenterProvider.get();
  }

  /**
   * A static form without the null check on `instance`.
   */
  public static void injectPresenter(RechargeActivity instance, Provider<RechargePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
