/*
 * Pairs the view and presenter roles of the trade list. The presenter loads one page for a date
 * range, and the view receives the rows together with isRefresh, which decides between replacing
 * and appending.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface RiverAccountTradeListContact {
    interface View extends FoundationView {
        void showTradeDetails(List<Map<String,Object>> tradeDetails,boolean isRefresh);
    }

    interface Presenter extends FoundationPresenter{
        void loadTradeDetails(String startDate,String endDate,int pageNo,int rowCount,boolean isRefresh);
    }
}
