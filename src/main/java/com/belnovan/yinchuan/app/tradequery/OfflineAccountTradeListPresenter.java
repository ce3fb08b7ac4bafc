/*
 * Queries one page of card trade records for a date range and hands them to the view.
 * loadTradeDetails builds the request parameters, shows a loading dialog and sends an asynchronous
 * request. The success callback turns each returned record into a map keyed the way the list rows
 * read it. Each of the three callbacks moves to the UI thread before touching the view, and each
 * hides the loading dialog. The view passed in must be an OfflineAccountTradeListActivity, because
 * the callbacks cast it to reach runOnUiThread and its refresh layout.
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

class OfflineAccountTradeListPresenter implements OfflineAccountTradeListContact.Presenter {

    private OfflineAccountTradeListContact.View offlineAccountTradeListView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    OfflineAccountTradeListPresenter(
            OfflineAccountTradeListContact.View offlineAccountTradeListView) {
        this.offlineAccountTradeListView = offlineAccountTradeListView;
        // Both repositories are fetched once here and kept for every later request.
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTradeDetails(String startDate, String endDate, int pageNo, int rowCount,
                                 final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // The card number is read at request time, so it reflects the user repository's current
        // value on each call.
        params.put("cardNo", userRepository.getCitizenCard());
        params.put("accKind", "01");
        params.put("minDate", startDate);
        params.put("maxDate", endDate);
        // pageNum and pageSize pass the caller's paging values through unchanged; accKind and
        // source are fixed for every request.
        params.put("pageNum", pageNo);
        params.put("pageSize", rowCount);
        params.put("source", "1002");
        // The dialog is shown before sending, and every callback path below hides it again.
        offlineAccountTradeListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/queryDetails", params,
                new RemoteRepository.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Declared final so the Runnable can capture it; the list is filled
                        // completely here and only handed to the view on the UI thread.
                        final List<Map<String, Object>> tradeDetails = new ArrayList<>();
                        // Each element of the response's list array becomes one map; an empty
                        // array gives an empty list, which the view still receives.
                        JSONArray objects = data.getJSONArray("list");
                        for (int index = 0; index < objects.size(); index++) {
                            JSONObject object = objects.getJSONObject(index);
                            Map<String, Object> tradeDetail = new HashMap<>();
                            // These four keys (trade_time, trade_source, trade_type, trade_amount)
                            // are the ones the list rows read back, and every value is taken as a
                            // string.
                            tradeDetail.put("trade_time", object.getString("dealDate"));
                            tradeDetail.put("trade_source", object.getString("source"));
                            tradeDetail.put("trade_type", object.getString("dealCode"));
                            // The currency sign is prepended to the raw amount, so an amt of
                            // "12.50" is stored as "￥12.50".
                            tradeDetail.put("trade_amount", "￥" + object.getString("amt"));
                            tradeDetails.add(tradeDetail);
                        }
                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView)
                                .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rows are handed over first and the dialog is hidden
                                        // afterwards; finishing the refresh indicators is left to
                                        // showTradeDetails.
                                        offlineAccountTradeListView.showTradeDetails(tradeDetails, isRefresh);
                                        offlineAccountTradeListView.hideLoadingDialog();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(final String message) {
                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView)
                                .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The presenter does not know whether a refresh or a
                                        // load-more started the request, so both are finished with
                                        // a false result, which stops whichever indicator is
                                        // running.
                                        offlineAccountTradeListView.showToast(message);
                                        offlineAccountTradeListView.hideLoadingDialog();
                                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView).smartRefreshLayout.finishRefresh(false);
                                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView).smartRefreshLayout.finishLoadmore(false);
                                    }
                                });
                    }

                    @Override
                    public void onTokenExpired() {
                        // The login flag is cleared and update is called before the UI work is
                        // posted, so the login view opens with the user already marked as logged
                        // out.
                        userRepository.setLoginStatus(false);
                        userRepository.update();
                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView)
                                .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        offlineAccountTradeListView.showLoginView();
                                        offlineAccountTradeListView.hideLoadingDialog();
                                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView).smartRefreshLayout.finishRefresh(false);
                                        ((OfflineAccountTradeListActivity) offlineAccountTradeListView).smartRefreshLayout.finishLoadmore(false);
                                    }
                                });
                    }
                });
    }

}
