/*
 * Pairs the notice screen's view and presenter contracts. The presenter loads one page of notices,
 * and the view gets them as string-keyed maps, with isRefresh passed through unchanged from
 * loadNotices to showNotices.
 */
package com.belnovan.yinchuan.app.notice;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface NoticeListContact {

    interface View extends FoundationView {

        void showNotices(List<Map<String, Object>> notices, boolean isRefresh);

    }

    interface Presenter extends FoundationPresenter {

        void loadNotices(int pageNo, int rowCount, boolean isRefresh);

    }

}
