/*
 * Dagger member injector that fills a RechargeApplyActivity's presenter field from a provider.
 * injectMembers rejects a null instance first, while the static injectPresenter does the same
 * assignment without that check.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeApplyActivity_MembersInjector implements MembersInjector<RechargeApplyActivity> {
  private final Provider<RechargeApplyPresenter> presenterProvider;

  public RechargeApplyActivity_MembersInjector(Provider<RechargeApplyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargeApplyActivity> create(Provider<RechargeApplyPresenter> presenterProvider) {
    return new RechargeApplyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RechargeApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is taken from the provider at injection time, not when this injector is built.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RechargeApplyActivity instance, Provider<RechargeApplyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
