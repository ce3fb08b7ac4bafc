/*
 * Fetches one page of card trade records for a date range from the remote repository and turns
 * each record into a display map for the view. loadTradeDetails records the requested start date,
 * shows a loading dialog and fires an asynchronous request. Each of the three callbacks moves to
 * the UI thread through the view cast to OfflineAccountTradeList_2Activity and hides the dialog;
 * failure and expired login also end the refresh and load-more states as failed. A success whose
 * start date no longer matches the latest request is discarded.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OfflineAccountTradeList_2Presenter implements OfflineAccountTradeList_2Contact.Presenter {

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;
    private OfflineAccountTradeList_2Contact.View offlineAccountTradeList_2View;
    // The first day of the month last asked for: a late answer for another month is not shown.
    private String month;

    OfflineAccountTradeList_2Presenter(OfflineAccountTradeList_2Contact.View offlineAccountTradeList_2View) {

        this.offlineAccountTradeList_2View = offlineAccountTradeList_2View;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTradeDetails(String startDateString, String endDateString, int pageNo, int pageRows, boolean isClear) {

        // Written before the request is sent, so that a later call with a different start date
        // makes this request's answer stale; the check happens in the success callback below.
        month = startDateString;
        Map<String, Object> params = new HashMap<>();
        // The card number is read from the user repository, where the query screen's presenter
        // stores it after loading the user data.
        params.put("cardNo", userRepository.getCitizenCard());
        params.put("accKind", "01");//账户类型
        params.put("minDate", startDateString);
        params.put("maxDate", endDateString);
        params.put("pageNum", pageNo);//当前页码
        params.put("pageSize", pageRows);//每页数量
        params.put("source", "1002");
        offlineAccountTradeList_2View.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/queryDetails", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {

                final List<Map<String, Object>> tradeDetails = new ArrayList<>();
                // Each element of the response's list array becomes one map keyed trade_time,
                // trade_source, trade_type and trade_amount; an empty array yields an empty list,
                // which is still handed to the view.
                JSONArray objects = data.getJSONArray("list");
                for (int index = 0; index < objects.size(); index++) {

                    JSONObject object = objects.getJSONObject(index);
                    Map<String, Object> tradeDetail = new HashMap<>();
                    tradeDetail.put("trade_time", object.getString("dealDate"));//交易时间
                    tradeDetail.put("trade_source", object.getString("source"));//交易来源
                    tradeDetail.put("trade_type", object.getString("dealCode"));//交易类型
                    tradeDetail.put("trade_amount", "\uffe5" + object.getString("amt"));//交易金额
                    tradeDetails.add(tradeDetail);
                }
                ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Example: a load for start date A, then one for start date B before A
                        // answers; month is now B, so A's rows are dropped and only the load-more
                        // state is closed as failed.
                        if (startDateString.equals(month)) {
                            offlineAccountTradeList_2View.showTradeDetails(tradeDetails, isClear);
                        } else {
                            ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                        }
                        offlineAccountTradeList_2View.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {

                ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        offlineAccountTradeList_2View.showToast(message);
                        offlineAccountTradeList_2View.hideLoadingDialog();
                        ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).smartRefreshLayout.finishRefresh(false);
                        ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {

                // Login status is cleared and persisted through update() before the UI is told to
                // show the login view.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        offlineAccountTradeList_2View.showLoginView();
                        offlineAccountTradeList_2View.hideLoadingDialog();
                        ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).smartRefreshLayout.finishRefresh(false);
                        ((OfflineAccountTradeList_2Activity) offlineAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }
}
