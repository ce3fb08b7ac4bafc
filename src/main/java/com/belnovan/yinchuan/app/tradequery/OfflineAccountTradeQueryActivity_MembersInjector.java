/*
 * Fills the activity's presenter field from a Provider: injectMembers rejects a null activity and
 * then assigns provider.get(), while the static helper assigns without that null check.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccountTradeQueryActivity_MembersInjector
        implements MembersInjector<OfflineAccountTradeQueryActivity> {
    private final Provider<OfflineAccountTradeQueryPresenter>
            offlineAccountTradeQueryPresenterProvider;

    public OfflineAccountTradeQueryActivity_MembersInjector(
            Provider<OfflineAccountTradeQueryPresenter> offlineAccountTradeQueryPresenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored and
        // fails at the first injection.
        assert offlineAccountTradeQueryPresenterProvider != null;
        this.offlineAccountTradeQueryPresenterProvider = offlineAccountTradeQueryPresenterProvider;
    }

    public static MembersInjector<OfflineAccountTradeQueryActivity> create(
            Provider<OfflineAccountTradeQueryPresenter> offlineAccountTradeQueryPresenterProvider) {
        return new OfflineAccountTradeQueryActivity_MembersInjector(
                offlineAccountTradeQueryPresenterProvider);
    }

    @Override
    public void injectMembers(OfflineAccountTradeQueryActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() again on every injection; whether the same presenter comes back depends on
        // the provider, such as the scoped module method that returns one instance.
        instance.offlineAccountTradeQueryPresenter = offlineAccountTradeQueryPresenterProvider.get();
    }

    public static void injectOfflineAccountTradeQueryPresenter(
            OfflineAccountTradeQueryActivity instance,
            Provider<OfflineAccountTradeQueryPresenter> offlineAccountTradeQueryPresenterProvider) {
        instance.offlineAccountTradeQueryPresenter = offlineAccountTradeQueryPresenterProvider.get();
    }
}
