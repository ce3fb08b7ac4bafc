/*
 * Wires the merchant-query screen by building its presenter and handing it to
 * MerchantQueryActivity. Callers must call builder(), then merchantQueryModule(...), then build(),
 * and only then inject. The component wraps the module's presenter factory in a provider that
 * creates the presenter once and reuses it, and injection passes that provider's presenter into
 * the activity.
 */
package com.belnovan.yinchuan.app.merchantquery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMerchantQueryComponent implements MerchantQueryComponent {
    private Provider<MerchantQueryPresenter> provideMerchantQueryPresenterProvider;
    private MembersInjector<MerchantQueryActivity> merchantQueryActivityMembersInjector;

    private DaggerMerchantQueryComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the first presenter it creates, so every inject on this component
        // receives the same instance; a new component creates a new presenter.
        this.provideMerchantQueryPresenterProvider = DoubleCheck.provider(
                MerchantQueryModule_ProvideMerchantQueryPresenterFactory.create(
                        builder.merchantQueryModule));
        this.merchantQueryActivityMembersInjector =
                MerchantQueryActivity_MembersInjector.create(provideMerchantQueryPresenterProvider);
    }

    @Override
    public void inject(MerchantQueryActivity merchantQueryActivity) {
        merchantQueryActivityMembersInjector.injectMembers(merchantQueryActivity);
    }

    public static final class Builder {
        private MerchantQueryModule merchantQueryModule;

        private  Builder() {}

        public MerchantQueryComponent build() {
            // Calling build() without first passing a module fails here with an exception naming
            // MerchantQueryModule, instead of failing later during injection.
            if (merchantQueryModule == null) {
                throw new IllegalStateException(
                        MerchantQueryModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMerchantQueryComponent(this);
        }

        public Builder merchantQueryModule(MerchantQueryModule merchantQueryModule) {
            // A null module is rejected as soon as it is passed, not when build() runs.
            this.merchantQueryModule = Preconditions.checkNotNull(merchantQueryModule);
            return this;
        }
    }
}
