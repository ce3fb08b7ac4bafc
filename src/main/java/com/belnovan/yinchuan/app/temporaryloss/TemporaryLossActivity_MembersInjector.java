/*
 * Sets the activity's presenter field from a provider. injectMembers rejects a null activity, and
 * each call takes a new get() from the provider, which the component supplies as its caching
 * provider.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemporaryLossActivity_MembersInjector implements MembersInjector<TemporaryLossActivity> {
    private final Provider<TemporaryLossPresenter> temporaryLossPresenterProvider;

    public TemporaryLossActivity_MembersInjector(Provider<TemporaryLossPresenter> temporaryLossPresenterProvider) {
        assert temporaryLossPresenterProvider != null;
        this.temporaryLossPresenterProvider = temporaryLossPresenterProvider;
    }

    public static MembersInjector<TemporaryLossActivity> create(Provider<TemporaryLossPresenter> temporaryLossPresenterProvider) {
        return new TemporaryLossActivity_MembersInjector(temporaryLossPresenterProvider);
    }

    @Override
    public void injectMembers(TemporaryLossActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Direct field assignment works because the field is package-private and this class is
            // in the activity's package.
            instance.temporaryLossPresenter = this.temporaryLossPresenterProvider.get();
        }
    }

    public static void injectTemporaryLossPresenter(TemporaryLossActivity instance, Provider<TemporaryLossPresenter> temporaryLossPresenterProvider) {
        // Unlike injectMembers, this static path does not check instance for null.
        instance.temporaryLossPresenter = temporaryLossPresenterProvider.get();
    }
}
