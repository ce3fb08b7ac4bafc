/*
 * Builds the injector for ServiceGuideFragment: the Builder takes a required ServiceGuideModule,
 * initialize wires the module's presenter factory into a memoizing provider, and inject hands the
 * fragment to a members injector that sets its presenter field. The module must be set before
 * build, or build throws.
 */
package com.belnovan.yinchuan.app.serviceguide;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceGuideComponent implements ServiceGuideComponent {

    /**
     * Wrapped by DoubleCheck, so the first presenter obtained is reused for every later get on
     * this component.
     */
    private Provider<ServiceGuidePresenter> provideServiceGuidePresenterProvider;

    private MembersInjector<ServiceGuideFragment> serviceGuideFragmentMembersInjector;

    private DaggerServiceGuideComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.provideServiceGuidePresenterProvider =
                DoubleCheck.provider(
                        ServiceGuideModule_ProvideServiceGuidePresenterFactory.create(
                                builder.serviceGuideModule));

        // Must run after the provider above is assigned, since the members injector captures that
        // provider reference.
        this.serviceGuideFragmentMembersInjector =
                ServiceGuideFragment_MembersInjector.create(provideServiceGuidePresenterProvider);
    }

    @Override
    public void inject(ServiceGuideFragment serviceGuideFragment) {
        serviceGuideFragmentMembersInjector.injectMembers(serviceGuideFragment);
    }

    public static final class Builder {
        private ServiceGuideModule serviceGuideModule;

        private Builder() {
        }

        public ServiceGuideComponent build() {
            // A missing module fails here with IllegalStateException rather than later during
            // injection.
            if (serviceGuideModule == null) {
                throw new IllegalStateException(ServiceGuideModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceGuideComponent(this);
        }

        public Builder serviceGuideModule(ServiceGuideModule serviceGuideModule) {
            this.serviceGuideModule = Preconditions.checkNotNull(serviceGuideModule);
            return this;
        }
    }
}
