/*
 * Fetches one page of notices from the remote repository and turns the JSON reply into maps for
 * the view. loadNotices shows a loading dialog and sends type, pageNum and pageSize. Each listener
 * outcome then posts its work back through the activity's runOnUiThread. On success the view gets
 * the built list and the caller's isRefresh flag. On token expiry or failure the dialog closes,
 * and both refresh and load-more on the activity's refresh layout end in a failed state.
 */
package com.belnovan.yinchuan.app.notice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NoticeListPresenter implements NoticeListContact.Presenter {

    private NoticeListContact.View noticeListView;
    private RemoteRepository remoteRepository;

    NoticeListPresenter(NoticeListContact.View noticeListView){
        this.noticeListView = noticeListView;
        // The repository comes from its shared instance, not from the module.
        remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void loadNotices(int pageNo, int rowCount, final boolean isRefresh) {
        Map<String,Object> params = new HashMap<>();
        // type is sent as the string "1", while the page number and page size go as ints.
        params.put("type","1");
        params.put("pageNum",pageNo);
        params.put("pageSize",rowCount);
        noticeListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                final List<Map<String,Object>> notices = new ArrayList<>();
                // Each element of the "list" array becomes one map, and several fields are
                // renamed, for example imgUrl to img_url and createDateStr to create_date.
                JSONArray objects = data.getJSONArray("list");
                for (int index = 0; index < objects.size(); index++){
                    Map<String,Object> notice = new HashMap<>();
                    JSONObject object = objects.getJSONObject(index);
                    notice.put("title",object.getString("title"));
                    notice.put("subtitle",object.getString("subtitle"));
                    notice.put("img_url",object.getString("imgUrl"));
                    notice.put("url",object.getString("url"));
                    notice.put("create_date",object.getString("createDateStr"));
                    notices.add(notice);
                }
                ((NoticeListActivity) noticeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noticeListView.showNotices(notices,isRefresh);
                        noticeListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((NoticeListActivity) noticeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike onFailure, no toast is shown for an expired token.
                        noticeListView.hideLoadingDialog();
                        ((NoticeListActivity) noticeListView).smartRefreshLayout.finishRefresh(false);
                        ((NoticeListActivity) noticeListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((NoticeListActivity) noticeListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noticeListView.showToast(message);
                        noticeListView.hideLoadingDialog();
                        ((NoticeListActivity) noticeListView).smartRefreshLayout.finishRefresh(false);
                        ((NoticeListActivity) noticeListView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }

}
