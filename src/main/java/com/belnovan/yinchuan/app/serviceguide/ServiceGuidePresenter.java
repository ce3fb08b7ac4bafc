/*
 * Loads one page of service guides from the remote notices endpoint and hands them to the view.
 * loadServiceGuides shows a loading dialog and sends the page request. Each of the three listener
 * callbacks posts its view updates to the UI thread, hiding the dialog first. Successful responses
 * are flattened into maps keyed for the view. Failures and token expiry stop both the refresh and
 * the load-more indicators on the fragment.
 */
package com.belnovan.yinchuan.app.serviceguide;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ServiceGuidePresenter implements ServiceGuideContact.Presenter {

    /**
     * Must be a ServiceGuideFragment in practice: the callbacks cast it to reach runOnUiThread and
     * smartRefreshLayout.
     */
    private ServiceGuideContact.View serviceGuideView;

    private RemoteRepository remoteRepository;

    ServiceGuidePresenter(ServiceGuideContact.View serviceGuideView) {

        this.serviceGuideView = serviceGuideView;
        this.remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void loadServiceGuides(int pageNo, int pageSize, final boolean isRefresh) {

        // pageNo is sent as pageNum; type is fixed to the string 1 for this list.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);

        serviceGuideView.showLoadingDialog();

        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Built on the callback's thread and captured as final by the Runnable below.
                final List<Map<String, Object>> serviceGuides = new ArrayList<>();

                JSONArray objects = data.getJSONArray("list");
                for (int index = 0; index < objects.size(); index++) {
                    Map<String, Object> serviceGuide = new HashMap<>();
                    JSONObject object = objects.getJSONObject(index);
                    // Server camelCase keys are renamed for the view, e.g. imgUrl becomes img_url
                    // and createDate becomes create_date; an absent field is stored as null.
                    serviceGuide.put("title", object.getString("title"));
                    serviceGuide.put("subtitle", object.getString("subtitle"));
                    serviceGuide.put("img_url", object.getString("imgUrl"));
                    serviceGuide.put("url", object.getString("url"));
                    serviceGuide.put("create_date", object.getString("createDate"));

                    serviceGuides.add(serviceGuide);
                }

                ((ServiceGuideFragment) serviceGuideView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serviceGuideView.hideLoadingDialog();
                        serviceGuideView.showServiceGuides(serviceGuides, isRefresh);
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                ((ServiceGuideFragment) serviceGuideView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both refresh and load-more are finished as failed, whichever one started
                        // the request.
                        serviceGuideView.hideLoadingDialog();
                        serviceGuideView.showToast(message);
                        ((ServiceGuideFragment) serviceGuideView).smartRefreshLayout.finishRefresh(false);
                        ((ServiceGuideFragment) serviceGuideView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((ServiceGuideFragment) serviceGuideView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Token expiry shows no toast; it only clears the dialog and stops both
                        // indicators.
                        serviceGuideView.hideLoadingDialog();
                        ((ServiceGuideFragment) serviceGuideView).smartRefreshLayout.finishRefresh(false);
                        ((ServiceGuideFragment) serviceGuideView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });

    }

}
