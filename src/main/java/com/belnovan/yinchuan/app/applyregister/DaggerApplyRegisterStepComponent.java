/*
 * Dagger component that injects ApplyRegisterStep2Fragment with the presenter from
 * ApplyRegisterStepModule. build refuses to run without a module, then initialize wraps the
 * module's factory in DoubleCheck and hands that provider to the fragment's members injector. The
 * module already holds one presenter bound to the view it was built with. A component should
 * therefore be built with a module made for the same fragment it injects.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplyRegisterStepComponent implements ApplyRegisterStepComponent {
    private Provider<ApplyRegisterStepPresenter> provideApplyRegisterStepPresenterProvider;

    private MembersInjector<ApplyRegisterStep2Fragment> applyRegisterStep2FragmentMembersInjector;

    private DaggerApplyRegisterStepComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // With DoubleCheck caching, repeated inject calls on this component give the same
        // presenter, which is also the single instance the module holds.
        this.provideApplyRegisterStepPresenterProvider = DoubleCheck.provider(ApplyRegisterStepModule_ProvideApplyRegisterStepPresenterFactory.create(builder.applyRegisterStepModule));

        this.applyRegisterStep2FragmentMembersInjector = ApplyRegisterStep2Fragment_MembersInjector.create(provideApplyRegisterStepPresenterProvider);
    }

    @Override
    public void inject(ApplyRegisterStep2Fragment applyRegisterStep2Fragment) {
        // Call before the fragment uses its presenter; the presenter delivered talks to the view
        // given to the module, not necessarily to the fragment passed here.
        applyRegisterStep2FragmentMembersInjector.injectMembers(applyRegisterStep2Fragment);
    }

    public static final class Builder {
        private ApplyRegisterStepModule applyRegisterStepModule;

        private Builder() {
        }

        public ApplyRegisterStepComponent build() {
            // A missing module is reported at build time as an IllegalStateException naming the
            // module class.
            if (applyRegisterStepModule == null) {
                throw new IllegalStateException(ApplyRegisterStepModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplyRegisterStepComponent(this);
        }

        public Builder applyRegisterStepModule(ApplyRegisterStepModule applyRegisterStepModule) {
            // Rejects null at once with a NullPointerException, before build can run.
            this.applyRegisterStepModule = Preconditions.checkNotNull(applyRegisterStepModule);
            return this;
        }
    }
}
