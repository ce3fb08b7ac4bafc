/*
 * Assigns the fragment's presenter field from a provider; the component creates one injector
 * through create() and calls injectMembers for each fragment it injects.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountRecommendFragment_MembersInjector implements MembersInjector<DiscountRecommendFragment> {
  private final Provider<DiscountRecommendPresenter> discountRecommendPresenterProvider;

  public DiscountRecommendFragment_MembersInjector(Provider<DiscountRecommendPresenter> discountRecommendPresenterProvider) {  
    assert discountRecommendPresenterProvider != null;
    this.discountRecommendPresenterProvider = discountRecommendPresenterProvider;
  }

  public static MembersInjector<DiscountRecommendFragment> create(Provider<DiscountRecommendPresenter> discountRecommendPresenterProvider) {  
      return new DiscountRecommendFragment_MembersInjector(discountRecommendPresenterProvider);
  }

  @Override
  public void injectMembers(DiscountRecommendFragment instance) {  
    // A null fragment fails with NullPointerException rather than silently skipping injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each call asks the provider again; with the component's DoubleCheck wrapper that returns the
    // cached presenter.
    instance.discountRecommendPresenter = discountRecommendPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, with no null check on instance, for callers that inject this
   * one field directly.
   */
  public static void injectDiscountRecommendPresenter(DiscountRecommendFragment instance, Provider<DiscountRecommendPresenter> discountRecommendPresenterProvider) {
    instance.discountRecommendPresenter = discountRecommendPresenterProvider.get();
  }
}
