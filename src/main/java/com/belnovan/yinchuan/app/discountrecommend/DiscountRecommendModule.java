/*
 * Supplies DiscountRecommendPresenter to the component from a single instance created when the
 * module is built.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class DiscountRecommendModule {

    private DiscountRecommendPresenter discountRecommendPresenter;

    /**
     * The presenter is bound to the given view here, so the module must be built with the
     * fragment.
     */
    DiscountRecommendModule(DiscountRecommendContact.View discountRecommendView) {
        discountRecommendPresenter = new DiscountRecommendPresenter(discountRecommendView);
    }

    @Provides
    @Singleton
    DiscountRecommendPresenter provideDiscountRecommendPresenter() {
        return discountRecommendPresenter;
    }

}
