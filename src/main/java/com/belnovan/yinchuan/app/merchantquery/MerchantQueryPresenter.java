/*
 * Loads the lookup lists for the merchant search screen and the merchant results themselves
 * through RemoteRepository, turning each JSON array into a list of string maps for the view.
 * requestRegionInfo starts a chain: its success calls requestMerchantType, whose success calls
 * requestMerchantServiceType, so the three lists arrive in that order and a failure stops the
 * chain at that step. Every callback hands its view work to runOnUiThread, so view calls run on
 * the main thread whatever thread the callback runs on, which needs the view to be a
 * MerchantQueryActivity. requestMerchantInfo stands apart; it sends the search filters and page
 * numbers and also closes the activity's refresh layout when the request does not succeed.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户查询Presenter
 */
class MerchantQueryPresenter implements MerchantQueryContact.Presenter {
    /**
     * Must be a MerchantQueryActivity, because every callback casts it to reach runOnUiThread and,
     * for merchant search, its refresh layout.
     */
    private MerchantQueryContact.View merchantView;
    /**
     * Taken once from RemoteRepository.getInstance() and used for all four requests.
     */
    private RemoteRepository remoteRepository;

    MerchantQueryPresenter(MerchantQueryContact.View merchantView) {
        this.merchantView = merchantView;
        this.remoteRepository = RemoteRepository.getInstance();
    }

    //请求区域信息
    @Override
    public void requestRegionInfo() {
        // The city id is fixed, so regions of only that one city are ever requested.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", "750000");
        // The dialog opened here stays up across the whole chain; a failure or expired token at
        // any step hides it, while each successful step reports through dealDownloadComplete
        // instead of hiding it.
        merchantView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getRegionByCity", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Each region becomes a map with regionId and regionName; the response is expected
                // to hold a data array, and getString puts null into the map for a field the
                // element lacks.
                final List<Map<String, Object>> regionList = new ArrayList<>();
                final JSONArray objects  = data.getJSONArray("data");
                for (int i = 0; i < objects.size(); i ++) {
                    final JSONObject object = objects.getJSONObject(i);
                    final Map<String, Object> regionMap = new HashMap<>();
                    regionMap.put("regionId", object.getString("regionId"));
                    regionMap.put("regionName", object.getString("regionName"));
                    regionList.add(regionMap);
                }
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showRegionInfo(regionList);
                        merchantView.dealDownloadComplete();
                    }
                });
                //加载商户类型
                requestMerchantType();
            }

            @Override
            public void onFailure(final String message) {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showToast(message);
                        merchantView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    //请求商户类型
    @Override
    public void requestMerchantType() {
        // Sent with no parameters; this step runs only after the region list has been received.
        Map<String, Object> params = new HashMap<>();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getMerType", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                Log.d("merchantType", "商户类型 = "+data.toJSONString());
                final List<Map<String, Object>> merchantTypeList = new ArrayList<>();
                // Each element keeps ordNo, id and typeName as strings, with null for any field
                // the element lacks.
                final JSONArray objects  = data.getJSONArray("data");
                for (int i = 0; i < objects.size(); i ++) {
                    final JSONObject object = objects.getJSONObject(i);
                    final Map<String, Object> map = new HashMap<>();
                    map.put("ordNo", object.getString("ordNo"));
                    map.put("id", object.getString("id"));
                    map.put("typeName", object.getString("typeName"));
                    merchantTypeList.add(map);
                }

                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showMerchantTypeInfo(merchantTypeList);
                        merchantView.dealDownloadComplete();
                    }
                });

                //请求商户服务类型信息
                requestMerchantServiceType();
            }

            @Override
            public void onFailure(final String message) {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showToast(message);
                        merchantView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.hideLoadingDialog();
                    }
                });
            }
        });


    }


    @Override
    public void requestMerchantServiceType() {
        // Also sent with no parameters; nothing is chained after it.
        Map<String, Object> params = new HashMap<>();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getMerServiceType", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("merchantType", "商户服务类型 = "+data.toJSONString());
                final List<Map<String, Object>> merchantServiceTypeList = new ArrayList<>();
                final JSONArray objects  = data.getJSONArray("data");
                for (int i = 0; i < objects.size(); i ++) {
                    final JSONObject object = objects.getJSONObject(i);
                    final Map<String, Object> map = new HashMap<>();
                    // Each service type keeps codeValue and codeName, read from the data array
                    // like the two earlier lists.
                    map.put("codeValue", object.getString("codeValue"));
                    map.put("codeName", object.getString("codeName"));
                    merchantServiceTypeList.add(map);
                }
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showMerchantServiceType(merchantServiceTypeList);
                        merchantView.dealDownloadComplete();
                    }
                });


            }

            @Override
            public void onFailure(final String message) {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showToast(message);
                        merchantView.hideLoadingDialog();
                    }
                });

            }

            @Override
            public void onTokenExpired() {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.hideLoadingDialog();
                    }
                });
            }
        });
    }



    //请求商户信息
    @Override
    public void requestMerchantInfo(String merchantName, String regionId, String merchantServiceType, String merchantType, int pageNo, int rowCount, final boolean isRefresh) {
        // Filters are sent as given, and paging numbers are turned into strings, e.g. pageNo 2
        // with rowCount 20 sends pageNum "2" and pageSize "20"; the service type goes out under
        // the key consumptionType.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantName", merchantName);
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(rowCount));
        params.put("regionId", regionId);
        params.put("consumptionType", merchantServiceType);
        params.put("merchantType", merchantType);
        // Unlike the chain above, this request hides its own dialog on success.
        merchantView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getMerInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                final List<Map<String, Object>> merchantInfoList = new ArrayList<>();
                Log.d("merchantType", "商户的信息 = "+data.toJSONString());
                // Merchant results are read from a list array, not from data as in the other three
                // responses.
                final JSONArray objects = data.getJSONArray("list");
                for (int i = 0; i < objects.size(); i ++) {
                    final JSONObject object = objects.getJSONObject(i);
                    // Each merchant keeps eight string fields, including lng and lat for its
                    // location; a missing field is stored as null.
                    final Map<String, Object> map = new HashMap<>();
                    map.put("merchantId", object.getString("merchantId"));
                    Log.d("merchantType", "merchantId = "+object.getString("merchantId"));
                    map.put("merchantName", object.getString("merchantName"));
                    map.put("address", object.getString("address"));
                    map.put("lng", object.getString("lng"));
                    map.put("lat", object.getString("lat"));
                    map.put("phoneNo", object.getString("phoneNo"));
                    map.put("openTime", object.getString("openTime"));
                    map.put("dotserviceDes", object.getString("dotserviceDes"));
                    merchantInfoList.add(map);
                }

                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        merchantView.showMerchantInfo(merchantInfoList, isRefresh);
                        merchantView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the pull-to-refresh and load-more animations are ended with false,
                        // since this callback does not know which of them started the request; the
                        // layout is reached through a field of the activity.
                        merchantView.showToast(message);
                        merchantView.hideLoadingDialog();
                        ((MerchantQueryActivity) merchantView).smartRefreshLayout.finishRefresh(false);
                        ((MerchantQueryActivity) merchantView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((MerchantQueryActivity) merchantView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same cleanup as on failure, but with no toast.
                        merchantView.hideLoadingDialog();
                        ((MerchantQueryActivity) merchantView).smartRefreshLayout.finishRefresh(false);
                        ((MerchantQueryActivity) merchantView).smartRefreshLayout.finishLoadmore(false);
                    }
                });
            }
        });
    }



}
