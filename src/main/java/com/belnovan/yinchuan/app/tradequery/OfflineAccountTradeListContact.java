/*
 * Pairs the list screen's view and presenter contracts: the view asks the presenter for one page
 * of a date range, and the presenter answers through showTradeDetails.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface OfflineAccountTradeListContact {

    interface View extends FoundationView {
        void showTradeDetails(List<Map<String, Object>> tradeDetails, boolean isRefresh);
    }

    interface Presenter extends FoundationPresenter {
        /**
         * isRefresh is passed through unchanged so that showTradeDetails can tell a fresh first
         * page from a page to append.
         */
        void loadTradeDetails(String startDate, String endDate, int pageNo, int rowCount, final boolean isRefresh);
    }

}
