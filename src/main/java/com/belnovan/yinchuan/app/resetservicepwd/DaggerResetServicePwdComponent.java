/*
 * Assembles the dependency graph that gives ResetServicePwdActivity its presenter. Callers go
 * builder(), then resetServicePwdModule(...), then build(), then inject(activity), and build
 * refuses to run without a module. initialize puts the module's presenter factory behind a
 * DoubleCheck provider and hands that provider to the members injector, which inject then uses to
 * set the activity's presenter field.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerResetServicePwdComponent implements ResetServicePwdComponent {
    private Provider<ResetServicePwdPresenter> provideResetServicePwdPresenterProvider;

    private MembersInjector<ResetServicePwdActivity> resetServicePwdActivityMembersInjector;

    private DaggerResetServicePwdComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck calls the factory once and caches the result, so every get on this component
        // returns the same presenter.
        this.provideResetServicePwdPresenterProvider =
                DoubleCheck.provider(
                        ResetServicePwdModule_ProvideResetServicePwdPresenterFactory
                                .create(builder.resetServicePwdModule));

        // This must run after the provider above is assigned, because create stores that provider
        // reference; swapping the two statements would pass the injector null.
        this.resetServicePwdActivityMembersInjector =
                ResetServicePwdActivity_MembersInjector.create(provideResetServicePwdPresenterProvider);
    }

    @Override
    public void inject(ResetServicePwdActivity resetServicePwdActivity) {
        resetServicePwdActivityMembersInjector.injectMembers(resetServicePwdActivity);
    }

    public static final class Builder {
        private ResetServicePwdModule resetServicePwdModule;

        private Builder() {}

        /**
         * build fails fast: builder().build() with no module throws IllegalStateException naming
         * the module class.
         */
        public ResetServicePwdComponent build() {
            if (resetServicePwdModule == null) {
                throw new IllegalStateException(
                        ResetServicePwdModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerResetServicePwdComponent(this);
        }

        public Builder resetServicePwdModule(ResetServicePwdModule resetServicePwdModule) {
            this.resetServicePwdModule = Preconditions.checkNotNull(resetServicePwdModule);
            return this;
        }
    }
}
