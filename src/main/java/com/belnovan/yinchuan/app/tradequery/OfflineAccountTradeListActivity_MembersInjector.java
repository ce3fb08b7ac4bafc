/*
 * Fills the presenter field of OfflineAccountTradeListActivity from a Provider, so the activity
 * receives its presenter rather than building it. A component passes the provider in through
 * create, then calls injectMembers once the activity exists.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccountTradeListActivity_MembersInjector
    implements MembersInjector<OfflineAccountTradeListActivity> {
  /**
   * Each injection calls get on this provider, so any caching or scoping of the presenter comes
   * from the provider, not from this class.
   */
  private final Provider<OfflineAccountTradeListPresenter> offlineAccountTradeListPresenterProvider;

  public OfflineAccountTradeListActivity_MembersInjector(
      Provider<OfflineAccountTradeListPresenter> offlineAccountTradeListPresenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert offlineAccountTradeListPresenterProvider != null;
    this.offlineAccountTradeListPresenterProvider = offlineAccountTradeListPresenterProvider;
  }

  public static MembersInjector<OfflineAccountTradeListActivity> create(
      Provider<OfflineAccountTradeListPresenter> offlineAccountTradeListPresenterProvider) {
    return new OfflineAccountTradeListActivity_MembersInjector(
        offlineAccountTradeListPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineAccountTradeListActivity instance) {
    // A null target is rejected with a NullPointerException and a message before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.offlineAccountTradeListPresenter = offlineAccountTradeListPresenterProvider.get();
  }

  public static void injectOfflineAccountTradeListPresenter(
      OfflineAccountTradeListActivity instance,
      Provider<OfflineAccountTradeListPresenter> offlineAccountTradeListPresenterProvider) {
    // Does the same assignment as injectMembers but without the null check; the caller supplies
    // both the activity and the provider.
    instance.offlineAccountTradeListPresenter = offlineAccountTradeListPresenterProvider.get();
  }
}
