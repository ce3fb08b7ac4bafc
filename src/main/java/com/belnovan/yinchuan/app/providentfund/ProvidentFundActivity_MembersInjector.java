/*
 * Sets the presenter field of a ProvidentFundActivity from a Provider. injectMembers rejects a
 * null activity and then assigns providentFundPresenter. The static injectProvidentFundPresenter
 * does the same assignment without the null check.
 */
package com.belnovan.yinchuan.app.providentfund;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvidentFundActivity_MembersInjector
        implements MembersInjector<ProvidentFundActivity> {
  private final Provider<ProvidentFundPresenter> providentFundPresenterProvider;

  public ProvidentFundActivity_MembersInjector(
          Provider<ProvidentFundPresenter> providentFundPresenterProvider) {
    // The null check is an assert, so it runs only when assertions are enabled.
    assert providentFundPresenterProvider != null;
    this.providentFundPresenterProvider = providentFundPresenterProvider;
  }

  public static MembersInjector<ProvidentFundActivity> create(
          Provider<ProvidentFundPresenter> providentFundPresenterProvider) {
    return new ProvidentFundActivity_MembersInjector(providentFundPresenterProvider);
  }

  @Override
  public void injectMembers(ProvidentFundActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, and with the component's DoubleCheck provider this yields
    // the same presenter.
    instance.providentFundPresenter = providentFundPresenterProvider.get();
  }

  public static void injectProvidentFundPresenter(
          ProvidentFundActivity instance,
          Provider<ProvidentFundPresenter> providentFundPresenterProvider) {
    instance.providentFundPresenter = providentFundPresenterProvider.get();
  }
}
