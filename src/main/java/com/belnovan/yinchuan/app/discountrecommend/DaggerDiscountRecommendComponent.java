/*
 * Wires DiscountRecommendFragment to its presenter. The Builder takes the required
 * DiscountRecommendModule, and initialize wraps the module's presenter factory in DoubleCheck and
 * feeds that provider to the fragment's members injector. inject then runs that injector on a
 * fragment. The module already holds one presenter built around its view, so every fragment
 * injected through one component receives that same presenter.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiscountRecommendComponent implements DiscountRecommendComponent {
  private Provider<DiscountRecommendPresenter> provideDiscountRecommendPresenterProvider;

  private MembersInjector<DiscountRecommendFragment> discountRecommendFragmentMembersInjector;

  private DaggerDiscountRecommendComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapping in DoubleCheck means the module's provide method is called once; later get() calls
    // return the cached presenter.
    this.provideDiscountRecommendPresenterProvider = DoubleCheck.provider(DiscountRecommendModule_ProvideDiscountRecommendPresenterFactory.create(builder.discountRecommendModule));

    this.discountRecommendFragmentMembersInjector = DiscountRecommendFragment_MembersInjector.create(provideDiscountRecommendPresenterProvider);
  }

  @Override
  public void inject(DiscountRecommendFragment fragment) {
    discountRecommendFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DiscountRecommendModule discountRecommendModule;

    private Builder() {}

    public DiscountRecommendComponent build() {
      if (discountRecommendModule == null) {
        throw new IllegalStateException(DiscountRecommendModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscountRecommendComponent(this);
    }

    public Builder discountRecommendModule(DiscountRecommendModule discountRecommendModule) {
      // A null module throws here, before build() can see it.
      this.discountRecommendModule = Preconditions.checkNotNull(discountRecommendModule);
      return this;
    }
  }
}
