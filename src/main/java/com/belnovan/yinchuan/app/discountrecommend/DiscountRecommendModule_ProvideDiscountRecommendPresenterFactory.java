/*
 * Adapts DiscountRecommendModule's provide method to Dagger's Factory interface: each get() calls
 * the module and rejects a null result, and the component wraps this factory in DoubleCheck.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscountRecommendModule_ProvideDiscountRecommendPresenterFactory implements Factory<DiscountRecommendPresenter> {
  private final DiscountRecommendModule module;

  public DiscountRecommendModule_ProvideDiscountRecommendPresenterFactory(DiscountRecommendModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscountRecommendPresenter get() {  
    // The module returns the same stored presenter every time, so this check only fails if that
    // field is null.
    return Preconditions.checkNotNull(
        module.provideDiscountRecommendPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscountRecommendPresenter> create(DiscountRecommendModule module) {  
    return new DiscountRecommendModule_ProvideDiscountRecommendPresenterFactory(module);
  }

  /** Proxies {@link DiscountRecommendModule#provideDiscountRecommendPresenter()}. */
  public static DiscountRecommendPresenter proxyProvideDiscountRecommendPresenter(DiscountRecommendModule instance) {
    // Calls the module directly, skipping the null check that get() applies.
    return instance.provideDiscountRecommendPresenter();
  }
}
