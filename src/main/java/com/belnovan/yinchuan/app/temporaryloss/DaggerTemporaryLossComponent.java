/*
 * Wires the temporary-loss screen's presenter into its activity. The Builder takes a required
 * TemporaryLossModule, and build() creates the component. initialize() then chains the module's
 * factory through a caching provider into a members injector. inject() sets the activity's
 * presenter field from that chain, so build() must run, with the module set, before inject().
 */
package com.belnovan.yinchuan.app.temporaryloss;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTemporaryLossComponent implements TemporaryLossComponent {
    private Provider<TemporaryLossPresenter> provideTemporaryLossPresenterProvider;
    private MembersInjector<TemporaryLossActivity> temporaryLossActivityMembersInjector;

    private DaggerTemporaryLossComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the first presenter it obtains, so every injection through this
        // component receives the same instance.
        this.provideTemporaryLossPresenterProvider = DoubleCheck.provider(TemporaryLossModule_ProvideTemporaryLossPresenterFactory.create(builder.temporaryLossModule));
        this.temporaryLossActivityMembersInjector = TemporaryLossActivity_MembersInjector.create(this.provideTemporaryLossPresenterProvider);
    }

    @Override
    public void inject(TemporaryLossActivity temporaryLossActivity) {
        this.temporaryLossActivityMembersInjector.injectMembers(temporaryLossActivity);
    }

    public static final class Builder {
        private TemporaryLossModule temporaryLossModule;

        private Builder() {
        }

        public TemporaryLossComponent build() {
            if (this.temporaryLossModule == null) {
                // Failing here keeps initialize() from passing a null module into the factory.
                throw new IllegalStateException(TemporaryLossModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerTemporaryLossComponent(this);
            }
        }

        public Builder temporaryLossModule(TemporaryLossModule temporaryLossModule) {
            this.temporaryLossModule = Preconditions.checkNotNull(temporaryLossModule);
            return this;
        }
    }
}
