/*
 * Dagger component that injects QueryApplyActivity with a QueryApplyPresenter from
 * QueryApplyModule. Calls run in this order: builder, then queryApplyModule, then build, which
 * checks the module and constructs the component. initialize then wraps the module's factory in
 * DoubleCheck and gives that provider to the activity's members injector. Each component instance
 * hands out one presenter.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQueryApplyComponent implements QueryApplyComponent {
    private Provider<QueryApplyPresenter> provideQueryApplyPresenterProvider;

    private MembersInjector<QueryApplyActivity> queryApplyActivityMembersInjector;

    private DaggerQueryApplyComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck keeps the first presenter the factory returns, so the module is asked only
        // once per component.
        this.provideQueryApplyPresenterProvider = DoubleCheck.provider(QueryApplyModule_ProvideQueryApplyPresenterFactory.create(builder.queryApplyModule));

        this.queryApplyActivityMembersInjector = QueryApplyActivity_MembersInjector.create(provideQueryApplyPresenterProvider);
    }

    @Override
    public void inject(QueryApplyActivity queryApplyActivity) {
        // Sets the activity's injected presenter; call it before the activity first uses the
        // presenter.
        queryApplyActivityMembersInjector.injectMembers(queryApplyActivity);
    }

    public static final class Builder {
        private QueryApplyModule queryApplyModule;

        private Builder() {
        }

        public QueryApplyComponent build() {
            // Without a module the build fails here with IllegalStateException, not later during
            // injection.
            if (queryApplyModule == null) {
                throw new IllegalStateException(QueryApplyModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerQueryApplyComponent(this);
        }

        public Builder queryApplyModule(QueryApplyModule queryApplyModule) {
            // A null module is rejected immediately with a NullPointerException.
            this.queryApplyModule = Preconditions.checkNotNull(queryApplyModule);
            return this;
        }
    }
}
