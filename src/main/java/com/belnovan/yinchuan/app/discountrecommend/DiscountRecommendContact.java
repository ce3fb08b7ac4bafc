/*
 * Pairs the discount-recommend view and presenter: the presenter loads one page of records and the
 * view receives them as string-keyed maps.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface DiscountRecommendContact {

    interface View extends FoundationView {

        void showDiscountRecommends(List<Map<String, Object>> discountRecommends, boolean isRefresh);

    }

    interface Presenter extends FoundationPresenter {

        /**
         * pageNo and pageSize are sent to the server unchanged.
         */
        void loadDiscountRecommends(int pageNo, int pageSize, boolean isRefresh);

    }

}
