/*
 * Declares the @Singleton component that injects DiscountRecommendFragment from
 * DiscountRecommendModule's bindings.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DiscountRecommendModule.class)
interface DiscountRecommendComponent {

    void inject(DiscountRecommendFragment fragment);

}
