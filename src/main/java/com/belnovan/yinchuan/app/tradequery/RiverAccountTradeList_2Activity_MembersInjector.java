/*
 * Keeps a presenter provider and, on each injection, stores that provider's result in the
 * activity's presenter field. Whether repeated injections get the same presenter depends only on
 * the provider passed in.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a RiverAccountTradeList_2Activity from the given provider, one
 * get() per injection.
 */
public final class RiverAccountTradeList_2Activity_MembersInjector
    implements MembersInjector<RiverAccountTradeList_2Activity> {
  private final Provider<RiverAccountTradeList_2Presenter> riverAccountTradeListPresenterProvider;

  public RiverAccountTradeList_2Activity_MembersInjector(
      Provider<RiverAccountTradeList_2Presenter> riverAccountTradeListPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert riverAccountTradeListPresenterProvider != null;
    this.riverAccountTradeListPresenterProvider = riverAccountTradeListPresenterProvider;
  }

  public static MembersInjector<RiverAccountTradeList_2Activity> create(
      Provider<RiverAccountTradeList_2Presenter> riverAccountTradeListPresenterProvider) {
    return new RiverAccountTradeList_2Activity_MembersInjector(
        riverAccountTradeListPresenterProvider);
  }

  @Override
  public void injectMembers(RiverAccountTradeList_2Activity instance) {
    // Rejects a null activity with a clear message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.riverAccountTradeListPresenter = riverAccountTradeListPresenterProvider.get();
  }

  public static void injectRiverAccountTradeListPresenter(
      RiverAccountTradeList_2Activity instance,
      Provider<RiverAccountTradeList_2Presenter> riverAccountTradeListPresenterProvider) {
    // Static variant for callers that pass their own provider; unlike injectMembers it does no
    // null check on the instance.
    instance.riverAccountTradeListPresenter = riverAccountTradeListPresenterProvider.get();
  }
}
