/*
 * Assigns the activity's presenter field from a provider. injectMembers rejects a null activity,
 * while the static helper assigns the field without that check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiverAccountTradeQueryActivity_MembersInjector implements MembersInjector<RiverAccountTradeQueryActivity> {
  private final Provider<RiverAccountTradeQueryPresenter> riverAccountTradeQueryPresenterProvider;

  public RiverAccountTradeQueryActivity_MembersInjector(Provider<RiverAccountTradeQueryPresenter> riverAccountTradeQueryPresenterProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, on
    // the first get().
    assert riverAccountTradeQueryPresenterProvider != null;
    this.riverAccountTradeQueryPresenterProvider = riverAccountTradeQueryPresenterProvider;
  }

  public static MembersInjector<RiverAccountTradeQueryActivity> create(Provider<RiverAccountTradeQueryPresenter> riverAccountTradeQueryPresenterProvider) {  
      return new RiverAccountTradeQueryActivity_MembersInjector(riverAccountTradeQueryPresenterProvider);
  }

  @Override
  public void injectMembers(RiverAccountTradeQueryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from the provider each time the activity is injected; the field is
    // assigned directly, which works because it is package-visible.
    instance.riverAccountTradeQueryPresenter = riverAccountTradeQueryPresenterProvider.get();
  }

  public static void injectRiverAccountTradeQueryPresenter(RiverAccountTradeQueryActivity instance, Provider<RiverAccountTradeQueryPresenter> riverAccountTradeQueryPresenterProvider) {
    instance.riverAccountTradeQueryPresenter = riverAccountTradeQueryPresenterProvider.get();
  }
}
