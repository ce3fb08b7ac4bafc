/*
 * Sets NFCConsumeActivity's presenter field from a Provider. injectMembers rejects a null activity
 * first, while the static injectNfcConsumePresenter writes the field without that check.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NFCConsumeActivity_MembersInjector
        implements MembersInjector<NFCConsumeActivity> {
    private final Provider<NFCConsumePresenter> nfcConsumePresenterProvider;

    public NFCConsumeActivity_MembersInjector(
            Provider<NFCConsumePresenter> nfcConsumePresenterProvider) {
        assert nfcConsumePresenterProvider != null;
        this.nfcConsumePresenterProvider = nfcConsumePresenterProvider;
    }

    public static MembersInjector<NFCConsumeActivity> create(
            Provider<NFCConsumePresenter> nfcConsumePresenterProvider) {
        return new NFCConsumeActivity_MembersInjector(nfcConsumePresenterProvider);
    }

    @Override
    public void injectMembers(NFCConsumeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is package-private, so this class must stay in the same package to write it.
        // Each call takes a value from the provider, and the provider's scope decides whether that
        // value is a shared instance.
        instance.nfcConsumePresenter = nfcConsumePresenterProvider.get();
    }

    public static void injectNfcConsumePresenter(
            NFCConsumeActivity instance, Provider<NFCConsumePresenter> nfcConsumePresenterProvider) {
        instance.nfcConsumePresenter = nfcConsumePresenterProvider.get();
    }
}
