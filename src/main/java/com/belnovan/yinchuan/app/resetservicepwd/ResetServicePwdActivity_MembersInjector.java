/*
 * Sets the activity's resetServicePwdPresenter field from a presenter provider. create wraps a
 * provider in an injector. injectMembers rejects a null activity with NullPointerException and
 * then stores provider.get() in the field. injectResetServicePwdPresenter makes the same
 * assignment for a given provider, without the null check.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetServicePwdActivity_MembersInjector implements MembersInjector<ResetServicePwdActivity> {
    private final Provider<ResetServicePwdPresenter> resetServicePwdPresenterProvider;

    public ResetServicePwdActivity_MembersInjector(
            Provider<ResetServicePwdPresenter> resetServicePwdPresenterProvider) {
        assert resetServicePwdPresenterProvider != null;
        this.resetServicePwdPresenterProvider = resetServicePwdPresenterProvider;
    }

    public static MembersInjector<ResetServicePwdActivity> create(
            Provider<ResetServicePwdPresenter> resetServicePwdPresenterProvider) {
        return new ResetServicePwdActivity_MembersInjector(resetServicePwdPresenterProvider);
    }

    @Override
    public void injectMembers(ResetServicePwdActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again. With the component's DoubleCheck provider, that is
        // always the same presenter.
        instance.resetServicePwdPresenter = resetServicePwdPresenterProvider.get();
    }

    public static void injectResetServicePwdPresenter(
            ResetServicePwdActivity instance, Provider<ResetServicePwdPresenter> resetServicePwdPresenterProvider) {
        instance.resetServicePwdPresenter = resetServicePwdPresenterProvider.get();
    }
}
