/*
 * Pairs the presenter that loads pages of service guides with the view that shows them; the
 * presenter passes isRefresh from the load call to the display call unchanged.
 */
package com.belnovan.yinchuan.app.serviceguide;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface ServiceGuideContact {

    interface Presenter extends FoundationPresenter {

        void loadServiceGuides(int pageNo, int pageSize, boolean isRefresh);

    }

    interface View extends FoundationView {

        void showServiceGuides(List<Map<String, Object>> serviceGuides, boolean isRefresh);

    }

}
