/*
 * Loads one page of discount recommendation notices for a view. loadDiscountRecommends shows a
 * loading dialog and sends page parameters to a remote endpoint through the RemoteRepository
 * instance. On success it maps each JSON record into a string-keyed map. Every callback posts its
 * view updates back through the fragment's runOnUiThread, hiding the dialog on success, failure
 * and token expiry alike.
 */
package com.belnovan.yinchuan.app.discountrecommend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DiscountRecommendPresenter implements DiscountRecommendContact.Presenter {

    private DiscountRecommendContact.View discountRecommendView;

    private RemoteRepository remoteRepository;

    /**
     * Keeps the view for the callbacks and takes the repository from
     * RemoteRepository.getInstance().
     */
    DiscountRecommendPresenter(DiscountRecommendContact.View discountRecommendView) {
        this.discountRecommendView = discountRecommendView;
        this.remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void loadDiscountRecommends(int pageNo, int rowCount, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // type is sent as the string "2" while the page numbers go as ints; rowCount fills the
        // pageSize field.
        params.put("type", "2");
        params.put("pageNum", pageNo);
        params.put("pageSize", rowCount);

        // The dialog is shown before the request, so every callback below must hide it.
        discountRecommendView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Records are copied into a fresh list before posting, and the list is final so
                // the Runnable can capture it.
                final List<Map<String, Object>> discountRecommends = new ArrayList<>();

                JSONArray objects = data.getJSONArray("list");

                for (int i = 0; i < objects.size(); i++) {
                    Map<String, Object> discountRecommend = new HashMap<>();

                    JSONObject object = objects.getJSONObject(i);
                    // Server keys are renamed for the view, e.g. name becomes merchant_name and
                    // subTitle becomes subtitle; a missing key yields a null value in the map.
                    discountRecommend.put("merchant_name", object.getString("name"));
                    discountRecommend.put("title", object.getString("title"));
                    discountRecommend.put("subtitle", object.getString("subTitle"));
                    discountRecommend.put("img_url", object.getString("imgUrl"));
                    discountRecommend.put("url", object.getString("url"));
                    discountRecommend.put("create_date", object.getString("createDate"));

                    discountRecommends.add(discountRecommend);
                }

                ((DiscountRecommendFragment) discountRecommendView).runOnUiThread(new Runnable() {
                    // The view is cast to DiscountRecommendFragment to post to its activity, so it
                    // must be one; once it is detached the response is dropped.
                    public void run() {
                        discountRecommendView.hideLoadingDialog();
                        // isRefresh is passed through untouched from the caller.
                        discountRecommendView.showDiscountRecommends(discountRecommends, isRefresh);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((DiscountRecommendFragment) discountRecommendView).runOnUiThread(new Runnable() {
                    public void run() {
                        discountRecommendView.hideLoadingDialog();
                        // Failure shows the server's message, then stops both the refresh and
                        // load-more indicators because this callback does not know which gesture
                        // started the request.
                        discountRecommendView.showToast(message);

                        ((DiscountRecommendFragment) discountRecommendView).smartRefreshLayout.finishRefresh(false);
                        ((DiscountRecommendFragment) discountRecommendView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((DiscountRecommendFragment) discountRecommendView).runOnUiThread(new Runnable() {
                    public void run() {
                        // Token expiry hides the dialog and stops the indicators but shows no
                        // toast.
                        discountRecommendView.hideLoadingDialog();
                        ((DiscountRecommendFragment) discountRecommendView).smartRefreshLayout.finishRefresh(false);
                        ((DiscountRecommendFragment) discountRecommendView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }

}
