/*
 * Loads the lists a branch search screen needs from a remote service and passes them to its view.
 * requestRegionInfo fetches the regions of one fixed city id and, on success, chains straight into
 * requestServiceType, so one call loads both lists in that order; requestBranch runs a paged
 * search on the chosen filters. Each reply is parsed into lists of string maps on whatever thread
 * the repository calls back on, and the view updates are then posted through runOnUiThread. The
 * loading dialog is shown before the region and branch requests and hidden on failure, on token
 * expiry and after a branch search.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BranchQueryPresenter implements BranchQueryContact.Presenter {
    /**
     * The screen this presenter drives; every callback casts it to BranchQueryActivity to reach
     * runOnUiThread and the refresh layout, so the view given to the constructor must be that
     * activity or the casts throw ClassCastException.
     */
    private BranchQueryContact.View branchView;
    private RemoteRepository remoteRepository;

    BranchQueryPresenter(BranchQueryContact.View view) {
        branchView = view;
        remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void requestRegionInfo() {
        // The city id is fixed here, so only that one city's regions are ever requested.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", "750000");
        // On success this dialog is not hidden in this method; the success path calls the view's
        // dealDownloadComplete instead, while failure and token expiry hide it directly.
        branchView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getRegionByCity",
                params,
                new RemoteRepository.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        final List<Map<String, Object>> regionInfoList = new ArrayList<>();
                        // Each entry keeps only regionId and regionName, both read as strings; an
                        // empty array gives an empty list, which is still shown.
                        final JSONArray jsonArray = data.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObjectRegion = jsonArray.getJSONObject(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("regionId", jsonObjectRegion.getString("regionId"));
                            map.put("regionName", jsonObjectRegion.getString("regionName"));
                            regionInfoList.add(map);
                        }
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.showRegionInfo(regionInfoList);
                                branchView.dealDownloadComplete();
                            }
                        });
                        // Service types are requested only after regions succeed, and the call is
                        // made right away on the callback thread without waiting for the posted UI
                        // update; if the region request fails, service types are never loaded.
                        requestServiceType();
                    }

                    @Override
                    public void onFailure(final String message) {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.showToast(message);
                                branchView.hideLoadingDialog();
                            }
                        });
                    }

                    // Token expiry shows no message; it only closes the dialog.
                    @Override
                    public void onTokenExpired() {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.hideLoadingDialog();
                            }
                        });
                    }
                });

    }

    @Override
    public void requestServiceType() {
        Map<String, Object> params = new HashMap<>();
        // Sent with an empty parameter map, and unlike the region request it does not show the
        // loading dialog itself.
        remoteRepository.asynchronousRequest("/v1/platformMsg/getBranchServiceType",
                params,
                new RemoteRepository.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Log.d("servicetype", "网点服务类型 = " + data.toJSONString());
                        final List<Map<String, Object>> serviceTypeList = new ArrayList<>();
                        // Same parsing pattern as the regions, but each entry keeps codeName and
                        // codeValue.
                        final JSONArray jsonArray = data.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObjectServiceType = jsonArray.getJSONObject(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("codeName", jsonObjectServiceType.getString("codeName"));
                            map.put("codeValue", jsonObjectServiceType.getString("codeValue"));
                            serviceTypeList.add(map);
                        }
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.showServiceTypeInfo(serviceTypeList);
                                // Both lists call dealDownloadComplete once they are shown, so a
                                // full success reaches the view twice, first for regions and then
                                // for service types.
                                branchView.dealDownloadComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message) {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.showToast(message);
                                branchView.hideLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onTokenExpired() {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                branchView.hideLoadingDialog();
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void requestBranch(final String brchName, String regionId,
                              String dotServiceType, String brchType,
                              int pageNo, int rowCount,
                              final boolean isRefresh) {
        Log.d("servicetype", "regionId=" + regionId + ",dotServiceType = " + dotServiceType+",brchType = "+brchType);
        // All values go out as strings: page 2 with 10 rows sends pageNum "2" and pageSize "10".
        // The dotServiceType argument is sent under the key dotserviceType, with a lower-case s,
        // and null filter values are put into the map as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("brchName", brchName);
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(rowCount));
        params.put("regionId", regionId);
        params.put("dotserviceType", dotServiceType);
        params.put("brchType", brchType);
        branchView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getBranchInfo",
                params,
                new RemoteRepository.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        final List<Map<String, Object>> branchList = new ArrayList<>();
                        Log.d("servicetype", "网点信息 = " + data.toJSONString());
                        // Branch results sit under "list", not "data" as in the other two replies;
                        // each row keeps eight fields, with lng and lat also read as strings.
                        final JSONArray jsonArray = data.getJSONArray("list");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObjectBranch = jsonArray.getJSONObject(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("fullName", jsonObjectBranch.getString("fullName"));
                            map.put("brchAddress", jsonObjectBranch.getString("brchAddress"));
                            map.put("lng", jsonObjectBranch.getString("lng"));
                            map.put("lat", jsonObjectBranch.getString("lat"));
                            map.put("tel", jsonObjectBranch.getString("tel"));
                            map.put("openTime", jsonObjectBranch.getString("openTime"));
                            map.put("dotserviceDes", jsonObjectBranch.getString("dotserviceDes"));
                            map.put("brchId", jsonObjectBranch.getString("brchId"));
                            Log.d("servicetype", "brchId = " + jsonObjectBranch.getString("brchId"));
                            branchList.add(map);
                        }
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // isRefresh is captured final only so it can be passed through
                                // unchanged to showBranch.
                                branchView.showBranch(branchList, isRefresh);
                                branchView.hideLoadingDialog();
                            }
                        });

                    }

                    @Override
                    public void onFailure(final String message) {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both the refresh and the load-more indicators are ended as
                                // failed, whichever gesture started the request, so neither keeps
                                // spinning.
                                branchView.showToast(message);
                                branchView.hideLoadingDialog();
                                ((BranchQueryActivity) branchView).smartRefreshLayout.finishRefresh(false);
                                ((BranchQueryActivity) branchView).smartRefreshLayout.finishLoadmore(false);
                            }
                        });
                    }

                    @Override
                    public void onTokenExpired() {
                        ((BranchQueryActivity) branchView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As on failure, but without a toast: the dialog closes and both
                                // indicators are ended as failed.
                                branchView.hideLoadingDialog();
                                ((BranchQueryActivity) branchView).smartRefreshLayout.finishRefresh(false);
                                ((BranchQueryActivity) branchView).smartRefreshLayout.finishLoadmore(false);
                            }
                        });
                    }
                }
        );
    }
}
