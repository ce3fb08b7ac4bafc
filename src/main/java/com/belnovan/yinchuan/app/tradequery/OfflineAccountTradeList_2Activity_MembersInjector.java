/*
 * Fills the presenter field of OfflineAccountTradeList_2Activity from a Provider, so the activity
 * receives its presenter rather than building it. A component supplies the provider through
 * create, then calls injectMembers on the live activity.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccountTradeList_2Activity_MembersInjector
    implements MembersInjector<OfflineAccountTradeList_2Activity> {
  /**
   * get is called on every injection, so whether the same presenter comes back each time depends
   * on this provider.
   */
  private final Provider<OfflineAccountTradeList_2Presenter> offlineAccountTradeListPresenterProvider;

  public OfflineAccountTradeList_2Activity_MembersInjector(
      Provider<OfflineAccountTradeList_2Presenter> offlineAccountTradeListPresenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert offlineAccountTradeListPresenterProvider != null;
    this.offlineAccountTradeListPresenterProvider = offlineAccountTradeListPresenterProvider;
  }

  public static MembersInjector<OfflineAccountTradeList_2Activity> create(
      Provider<OfflineAccountTradeList_2Presenter> offlineAccountTradeListPresenterProvider) {
    return new OfflineAccountTradeList_2Activity_MembersInjector(
        offlineAccountTradeListPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineAccountTradeList_2Activity instance) {
    // A null target fails here with a NullPointerException and a message, before any assignment
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.offlineAccountTradeListPresenter = offlineAccountTradeListPresenterProvider.get();
  }

  public static void injectOfflineAccountTradeListPresenter(
      OfflineAccountTradeList_2Activity instance,
      Provider<OfflineAccountTradeList_2Presenter> offlineAccountTradeListPresenterProvider) {
    // Performs the same assignment as injectMembers, but skips the null check on the activity.
    instance.offlineAccountTradeListPresenter = offlineAccountTradeListPresenterProvider.get();
  }
}
