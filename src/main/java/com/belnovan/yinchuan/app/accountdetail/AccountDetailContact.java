/*
 * Pairs the view and presenter roles of the account-detail screen. The presenter loads the data;
 * the view receives the row list and the two balances for the chart.
 */
package com.belnovan.yinchuan.app.accountdetail;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface AccountDetailContact {
    interface View extends FoundationView {
        void showAccountDetails(List<Map<String, Object>> accountDetails);
        void showAccountDetailsChart(long offlineAccountBalance, long riverAccountBalance);
    }

    interface Presenter extends FoundationPresenter {
        void loadAccountDetails();
    }
}
