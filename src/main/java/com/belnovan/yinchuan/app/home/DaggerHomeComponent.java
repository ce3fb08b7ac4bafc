/*
 * Builds the object graph that gives a HomeFragment its HomePresenter. The Builder must receive a
 * HomeModule before build() succeeds. initialize then wraps the module's factory in a DoubleCheck
 * provider, so one presenter is shared per component, and passes that provider to the fragment's
 * members injector, which inject() runs.
 */
package com.belnovan.yinchuan.app.home;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Following this procedure to use dagger.
 * 1.build the project.
 * 2.find DaggerHomeComponent class.
 * 3. inject.
 * eg:
 * DaggerHomeComponent.builder().homeModule(new HomeModule(this)).build().inject(HomeFragment.this);
 */
public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Caching provider: every get() after the first returns the same presenter instance.
     */
    private Provider<HomePresenter> provideHomePresenterProvider;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private DaggerHomeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck calls the factory, and so module.provideHomePresenter(), at most once per
        // component instance, which matches the Singleton scope on HomeComponent.
        this.provideHomePresenterProvider =
                DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(builder.homeModule));

        this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideHomePresenterProvider);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        homeFragmentMembersInjector.injectMembers(homeFragment);
    }

    public static final class Builder {
        private HomeModule homeModule;

        private Builder() {
        }

        public HomeComponent build() {
            // Fails fast instead of building a component whose factory would call into a null
            // module.
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            // Null is rejected here, so build() sees null only when homeModule(...) was never
            // called.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }
    }
}
