/*
 * Sets a ServiceGuideFragment's serviceGuidePresenter field from a provider. injectMembers checks
 * the fragment for null first, while the static injectServiceGuidePresenter writes the field
 * directly with no null check.
 */
package com.belnovan.yinchuan.app.serviceguide;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceGuideFragment_MembersInjector implements MembersInjector<ServiceGuideFragment> {

    private final Provider<ServiceGuidePresenter> serviceGuidePresenterProvider;

    public ServiceGuideFragment_MembersInjector(Provider<ServiceGuidePresenter> serviceGuidePresenterProvider) {

        // The assert is active only when Java assertions are enabled.
        assert serviceGuidePresenterProvider != null;
        this.serviceGuidePresenterProvider = serviceGuidePresenterProvider;
    }

    public static MembersInjector<ServiceGuideFragment> create(Provider<ServiceGuidePresenter> serviceGuidePresenterProvider) {

        return new ServiceGuideFragment_MembersInjector(serviceGuidePresenterProvider);
    }

    @Override
    public void injectMembers(ServiceGuideFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again; with the component's DoubleCheck provider this
            // yields the same presenter every time.
            instance.serviceGuidePresenter = serviceGuidePresenterProvider.get();
        }
    }

    public static void injectServiceGuidePresenter(ServiceGuideFragment instance, Provider<ServiceGuidePresenter> serviceGuidePresenterProvider) {

        instance.serviceGuidePresenter = serviceGuidePresenterProvider.get();
    }
}
