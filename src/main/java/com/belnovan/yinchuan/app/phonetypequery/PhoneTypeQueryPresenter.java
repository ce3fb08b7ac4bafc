/*
 * Fetches phone vendors, and the phone types of one vendor, from a remote service and hands each
 * result to the view as a list of string maps. Both requests follow one pattern: show the loading
 * dialog, call RemoteRepository.asynchronousRequest with an endpoint path and parameters, then
 * turn the JSON array under "data" into maps inside the listener. Every view update is posted
 * through runOnUiThread, so the view must be a PhoneTypeQueryActivity. A failure shows a toast and
 * hides the dialog, and an expired token only hides it.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhoneTypeQueryPresenter implements PhoneTypeQueryContact.Presenter {
    private PhoneTypeQueryContact.View phoneTypeQueryView;
    /**
     * Shared instance taken from RemoteRepository.getInstance at construction, and both requests
     * go through it.
     */
    private RemoteRepository remoteRepository;

    PhoneTypeQueryPresenter(PhoneTypeQueryContact.View phoneTypeQueryView) {
        this.phoneTypeQueryView = phoneTypeQueryView;
        remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void requestPhoneVendorInfo() {
        // Stays empty because the vendor list request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        // The loading dialog is shown before the request starts; both paths hide it again.
        phoneTypeQueryView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getAllPhoneVendor", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("手机厂商", "data = " + data.toJSONString());
                // Built on whichever thread the repository calls back on, before the result moves
                // to the UI thread. An empty "data" array yields an empty list, which is still
                // passed to the view.
                List<Map<String, Object>> phoneVendorInfoList = new ArrayList<>();
                JSONArray objects = data.getJSONArray("data");
                for(int index = 0; index < objects.size(); index++) {
                    JSONObject object = objects.getJSONObject(index);
                    Map<String, Object> phoneVendorMap = new HashMap<>();
                    // Only these three fields are kept, and any other fields of each element are
                    // dropped.
                    phoneVendorMap.put("id", object.getString("id"));
                    phoneVendorMap.put("icon", object.getString("icon"));
                    phoneVendorMap.put("phoneComm", object.getString("phoneComm"));
                    phoneVendorInfoList.add(phoneVendorMap);
                }
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden first, so the dialog of the types request that follows stays up.
                        phoneTypeQueryView.hideLoadingDialog();
                        phoneTypeQueryView.showPhoneVendorInfo(phoneVendorInfoList);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneTypeQueryView.showToast(message);
                        phoneTypeQueryView.hideLoadingDialog();
                    }
                });
            }

            // An expired token gets no message here, and only the dialog is hidden.
            @Override
            public void onTokenExpired() {
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneTypeQueryView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void requestPhoneTypeInfo(String vendorId) {
        Map<String, Object> params = new HashMap<>();
        // The caller's vendor id is sent as vendorId, and a null id goes into the map as is.
        params.put("vendorId", vendorId);
        phoneTypeQueryView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getAllPhoneTypeByVendorId", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("手机类型", "data = " + data.toJSONString());
                List<Map<String, Object>> phoneTypeInfoList = new ArrayList<>();
                JSONArray objects = data.getJSONArray("data");
                for(int index = 0; index < objects.size(); index++) {
                    JSONObject object = objects.getJSONObject(index);
                    Map<String, Object> phoneTypeMap = new HashMap<>();
                    // Each type keeps only phoneId and type, both as strings.
                    phoneTypeMap.put("phoneId", object.getString("phoneId"));
                    phoneTypeMap.put("type", object.getString("type"));
                    phoneTypeInfoList.add(phoneTypeMap);
                }
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the list is shown before the dialog is hidden, the reverse of the
                        // order in the vendor request.
                        phoneTypeQueryView.showPhoneTypeInfo(phoneTypeInfoList);
                        phoneTypeQueryView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneTypeQueryView.showToast(message);
                        phoneTypeQueryView.hideLoadingDialog();
                    }
                });
            }

            // As with vendors, an expired token just hides the dialog.
            @Override
            public void onTokenExpired() {
                ((PhoneTypeQueryActivity)phoneTypeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneTypeQueryView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
