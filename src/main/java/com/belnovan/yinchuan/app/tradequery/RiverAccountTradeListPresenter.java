/*
 * Requests one page of card trades for a date range from the remote repository and hands the rows
 * to the view. loadTradeDetails builds the request from the user's card and the paging values,
 * then shows a loading dialog. On success, the response listener maps each server record into a
 * map keyed by the names the activity's adapter reads. Every outcome posts its view work to the UI
 * thread and hides the loading dialog there. The view is cast to RiverAccountTradeListActivity, so
 * it must be that activity.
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

class RiverAccountTradeListPresenter implements RiverAccountTradeListContact.Presenter {

    private RiverAccountTradeListContact.View riverAccountTradeListView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    RiverAccountTradeListPresenter(RiverAccountTradeListContact.View riverAccountTradeListView) {
        this.riverAccountTradeListView = riverAccountTradeListView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTradeDetails(final String startDate, final String endDate, final int pageNo, final int rowCount, final boolean isRefresh) {
        Map<String,Object> params = new HashMap<>();
        // pageNum and pageSize carry the activity's pageNo and rowCount unchanged, so server pages
        // count from 1.
        params.put("cardNo",userRepository.getCitizenCard());
        params.put("accKind","30");
        params.put("minDate",startDate);
        params.put("maxDate",endDate);
        params.put("pageNum",pageNo);
        params.put("pageSize",rowCount);
        params.put("source","1002");
        riverAccountTradeListView.showLoadingDialog();
        // Each branch posts its view work through runOnUiThread, so view and layout calls run on
        // the main thread whichever thread delivers the response.
        remoteRepository.asynchronousRequest("/v1/smkCard/queryDetails", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The list is built completely before posting, because on refresh the activity
                // keeps this very list as its backing data.
                final List<Map<String,Object>> tradeDetails = new ArrayList<>();
                JSONArray objects = data.getJSONArray("list");
                for (int index = 0;index < objects.size();index++) {
                    JSONObject object = objects.getJSONObject(index);
                    Map<String,Object> tradeDetail = new HashMap<>();
                    tradeDetail.put("trade_time",object.getString("dealDate"));
                    tradeDetail.put("trade_source",object.getString("source"));
                    tradeDetail.put("trade_type",object.getString("dealCode"));
                    tradeDetail.put("trade_amount","￥" + object.getString("amt"));
                    // Amount and balance get a yuan sign prefixed to the server text; for example,
                    // an amt of 12.50 becomes ￥12.50.
                    tradeDetail.put("trade_balance","￥" + object.getString("bal"));
                    tradeDetails.add(tradeDetail);
                }
                ((RiverAccountTradeListActivity) riverAccountTradeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showTradeDetails advances the activity's pageNo, so only this success
                        // path moves paging forward.
                        riverAccountTradeListView.showTradeDetails(tradeDetails,isRefresh);
                        riverAccountTradeListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RiverAccountTradeListActivity) riverAccountTradeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountTradeListView.showToast(message);
                        // Failure ends both refresh and load-more as failed and leaves pageNo
                        // alone, so the next pull asks for the same page again.
                        riverAccountTradeListView.hideLoadingDialog();
                        ((RiverAccountTradeListActivity) riverAccountTradeListView).smartRefreshLayout.finishRefresh(false);
                        ((RiverAccountTradeListActivity) riverAccountTradeListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The logged-out status is set and saved before the view is asked to show login.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RiverAccountTradeListActivity) riverAccountTradeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountTradeListView.showLoginView();
                        riverAccountTradeListView.hideLoadingDialog();
                        ((RiverAccountTradeListActivity) riverAccountTradeListView).smartRefreshLayout.finishRefresh(false);
                        ((RiverAccountTradeListActivity) riverAccountTradeListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }
}
