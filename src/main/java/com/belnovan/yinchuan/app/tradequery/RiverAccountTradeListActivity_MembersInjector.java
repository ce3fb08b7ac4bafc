/*
 * Fills the activity's presenter field with whatever the supplied provider returns. injectMembers
 * rejects a null activity before assigning. The static injectRiverAccountTradeListPresenter does
 * the same assignment without that check. The provider is asked on each call, so whether the same
 * presenter comes back depends on the provider.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiverAccountTradeListActivity_MembersInjector implements MembersInjector<RiverAccountTradeListActivity> {
  private final Provider<RiverAccountTradeListPresenter> riverAccountTradeListPresenterProvider;

  public RiverAccountTradeListActivity_MembersInjector(Provider<RiverAccountTradeListPresenter> riverAccountTradeListPresenterProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // get.
    assert riverAccountTradeListPresenterProvider != null;
    this.riverAccountTradeListPresenterProvider = riverAccountTradeListPresenterProvider;
  }

  public static MembersInjector<RiverAccountTradeListActivity> create(Provider<RiverAccountTradeListPresenter> riverAccountTradeListPresenterProvider) {  
      return new RiverAccountTradeListActivity_MembersInjector(riverAccountTradeListPresenterProvider);
  }

  @Override
  public void injectMembers(RiverAccountTradeListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.riverAccountTradeListPresenter = riverAccountTradeListPresenterProvider.get();
  }

  public static void injectRiverAccountTradeListPresenter(RiverAccountTradeListActivity instance, Provider<RiverAccountTradeListPresenter> riverAccountTradeListPresenterProvider) {  
    instance.riverAccountTradeListPresenter = riverAccountTradeListPresenterProvider.get();
  }
}
