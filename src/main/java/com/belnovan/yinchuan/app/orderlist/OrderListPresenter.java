/*
 * Fetches a paged list of recharge orders and submits refund requests for the order list screen,
 * sending each through RemoteRepository's asynchronous request and routing its three callback
 * outcomes back to the view. Every view update is posted with runOnUiThread on the view cast to
 * OrderListActivity, so the view given to the constructor must be an OrderListActivity or the
 * callbacks throw ClassCastException. The loading dialog is shown before each request and hidden
 * in each callback. A token-expired response marks the user logged out in UserRepository and asks
 * the view to show the login screen.
 */
package com.belnovan.yinchuan.app.orderlist;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.utils.AppCommentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

class OrderListPresenter implements OrderListContact.Presenter {

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;
    private OrderListContact.View orderListView;
    /**
     * Total page count last reported by the server, kept across calls and passed to the view with
     * each page; a response whose pages field is not numeric leaves the previous value, which is 0
     * before any such update.
     */
    private int pages = 0;

    OrderListPresenter(OrderListContact.View orderListView) {
        this.orderListView = orderListView;
        this.remoteRepository = RemoteRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadOrders(final String accountType, String orderStatus, int pageNo, int rowCount, final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("accKind", accountType);
        params.put("status", orderStatus);
        params.put("pageNum", pageNo);
        params.put("pageSize", rowCount);
        orderListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/recharge/listOrder", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Each element of the list array becomes a map keyed by the names the view reads;
                // createDate and amount are read with getLongValue, so a missing field yields 0
                // rather than null.
                List<Map<String, Object>> orders = new ArrayList<>();
                JSONArray objects = data.getJSONArray("list");
                // Only a value that AppCommentUtils.isNumeric accepts reaches Integer.parseInt, so
                // "3" sets pages to 3 while a non-numeric string keeps the old count.
                if (AppCommentUtils.isNumeric(data.getString("pages"))) {
                    pages = Integer.parseInt(data.getString("pages"));
                }
                for (int index = 0; index < objects.size(); index++) {
                    Map<String, Object> order = new HashMap<>();
                    JSONObject object = objects.getJSONObject(index);
                    order.put("account_type", object.getString("accKind"));
                    order.put("order_id", object.getString("payOrderId"));
                    order.put("order_time", object.getLongValue("createDate"));
                    order.put("order_amount", object.getLongValue("amount"));
                    order.put("order_status", object.getString("status"));
                    order.put("pay_type", object.getString("channelId"));
                    orders.add(order);
                }
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread with the list already complete, so the view gets
                        // every converted order together with the page count and the refresh flag.
                        orderListView.showOrders(orders, pages, isRefresh);
                        orderListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Besides the toast, both the refresh and load-more indicators of the
                        // activity's smartRefreshLayout are ended as failed, because this one
                        // method serves both a pull-to-refresh and a load-more.
                        orderListView.showToast(message);
                        orderListView.hideLoadingDialog();
                        ((OrderListActivity) orderListView).smartRefreshLayout.finishRefresh(false);
                        ((OrderListActivity) orderListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Login state is changed in UserRepository before posting to the UI thread, so it
                // is already set when showLoginView runs.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same cleanup as onFailure, with the login view in place of the toast.
                        orderListView.showLoginView();
                        orderListView.hideLoadingDialog();
                        ((OrderListActivity) orderListView).smartRefreshLayout.finishRefresh(false);
                        ((OrderListActivity) orderListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }

    @Override
    public void applyRefund(String payOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderId", payOrderId);
        orderListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/recharge/applyRefund", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d("data:" + data);
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderListView.showToast(message);
                        orderListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Unlike loadOrders, the token-expired path here leaves smartRefreshLayout alone
                // and only switches to the login view.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((OrderListActivity) orderListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderListView.showLoginView();
                        orderListView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
