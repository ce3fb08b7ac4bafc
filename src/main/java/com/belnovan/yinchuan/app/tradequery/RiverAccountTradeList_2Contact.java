package com.belnovan.yinchuan.app.tradequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

/**
 * Contract between the presenter that fetches one page of river account trade details and the
 * view that lists them.
 */
interface RiverAccountTradeList_2Contact {

    interface Presenter extends FoundationPresenter {

        void loadTradeDetails(String startDateString, String endDateString, int pageNo, int pageRows, boolean isClear);//加载交易明细
    }

    interface View extends FoundationView {//显示交易明细

        void showTradeDetails(List<Map<String, Object>> tradeDetails, boolean isClear);//显示交易明细
    }
}
