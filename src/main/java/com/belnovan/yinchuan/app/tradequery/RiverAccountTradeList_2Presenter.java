/*
 * Sends one page request for the user's card between two dates and converts the reply's list into
 * maps. It posts those maps to the view on the UI thread. The month field holds the start date of
 * the latest request, and the success path compares against it before showing anything. Each
 * callback path hides the loading dialog that loadTradeDetails shows. The failure and token-expiry
 * paths also stop both the refresh and the load-more animation. The view must be a
 * RiverAccountTradeList_2Activity, since every callback casts it to that type.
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

/**
 * Queries the river account trade details and turns each returned record into a map with trade_*
 * keys for the view.
 */
class RiverAccountTradeList_2Presenter implements RiverAccountTradeList_2Contact.Presenter {

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;
    private RiverAccountTradeList_2Contact.View riverAccountTradeList_2View;
    // The first day of the month last asked for: a late answer for another month is not shown.
    private String month;

    RiverAccountTradeList_2Presenter(RiverAccountTradeList_2Contact.View riverAccountTradeList_2View) {

        this.riverAccountTradeList_2View = riverAccountTradeList_2View;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTradeDetails(String startDateString, String endDateString, int pageNo, int pageRows, boolean isClear) {

        // Set before the request goes out. If month A is requested and then month B, the reply for
        // A finds month already equal to B and is dropped.
        month = startDateString;
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", userRepository.getCitizenCard());
        params.put("accKind", "30");//账户类型
        params.put("minDate", startDateString);
        params.put("maxDate", endDateString);
        // The page number is passed through as the activity counts it, starting at 1.
        params.put("pageNum", pageNo);//当前页码
        params.put("pageSize", pageRows);//每页数量
        params.put("source", "1002");
        riverAccountTradeList_2View.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/queryDetails", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {

                final List<Map<String, Object>> tradeDetails = new ArrayList<>();
                JSONArray objects = data.getJSONArray("list");
                for (int index = 0; index < objects.size(); index++) {

                    // Each element of the list array becomes one map. Amounts and balances get a
                    // leading ￥; the other values are copied as returned.
                    JSONObject object = objects.getJSONObject(index);
                    Map<String, Object> tradeDetail = new HashMap<>();
                    tradeDetail.put("trade_time", object.getString("dealDate"));//交易时间
                    tradeDetail.put("trade_source", object.getString("source"));//交易来源
                    tradeDetail.put("trade_type", object.getString("dealCode"));//交易类型
                    tradeDetail.put("trade_amount", "￥" + object.getString("amt"));//交易金额
                    tradeDetail.put("trade_balance", "￥" + object.getString("bal"));//账户余额
                    tradeDetails.add(tradeDetail);
                }
                ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // A stale reply only stops the load-more animation. The list and the
                        // activity's page counter stay as they were.
                        if (startDateString.equals(month)) {
                            riverAccountTradeList_2View.showTradeDetails(tradeDetails, isClear);
                        } else {
                            ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                        }
                        riverAccountTradeList_2View.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {

                ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // showTradeDetails is not called here, so the activity's page number does
                        // not advance and the same page is requested next time.
                        riverAccountTradeList_2View.showToast(message);
                        riverAccountTradeList_2View.hideLoadingDialog();
                        ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).smartRefreshLayout.finishRefresh(false);
                        ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {

                // The stored login state is cleared and update() is called before the UI thread
                // shows the login view.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        riverAccountTradeList_2View.showLoginView();
                        riverAccountTradeList_2View.hideLoadingDialog();
                        ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).smartRefreshLayout.finishRefresh(false);
                        ((RiverAccountTradeList_2Activity) riverAccountTradeList_2View).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }
}
