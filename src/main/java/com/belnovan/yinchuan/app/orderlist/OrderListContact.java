/*
 * Defines the order screen's contracts. The presenter takes filter codes, a page number and a page
 * size, and hands rows plus the total page count to showOrders. It also starts a refund for an
 * order id.
 */
package com.belnovan.yinchuan.app.orderlist;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface OrderListContact {

    interface View extends FoundationView {

        /**
         * pages is compared with the next page number to decide when the list ends.
         */
        void showOrders(List<Map<String,Object>> orders, int pages, boolean isRefresh);

    }

    interface Presenter extends FoundationPresenter {

        void loadOrders(String accountType, String orderStatus, int pageNo, int rowCount, boolean isRefresh);

        /**
         * 申请退款
         * @param orderId 订单号
         */
        void applyRefund(String orderId);
    }

}
