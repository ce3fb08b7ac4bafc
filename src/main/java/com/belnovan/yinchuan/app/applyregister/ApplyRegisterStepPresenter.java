/*
 * Turns three remote requests into calls on the step 2 view: the nation list, the
 * province/city/region tree and the registration SMS code. Each request goes through
 * RemoteRepository.asynchronousRequest with a listener. The listener prepares the answer and then
 * reaches the view only inside a Runnable passed to the fragment's runOnUiThread. All three
 * listeners handle failure the same way: a toast with the message, then the loading dialog is
 * hidden. They handle an expired token the same way too: the user is marked logged out, update is
 * called, and the login view is opened.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads step 2 data from the remote repository and reports it to the view. The view must be an
 * ApplyRegisterStep2Fragment, because every callback casts it to post to its activity; once the
 * fragment has left its activity, an answer has nothing to show.
 */
class ApplyRegisterStepPresenter implements ApplyRegisterStepContact.Presenter {
    /**
     * Set once in the constructor; every listener callback reads this same field, both for the
     * cast and for the view call.
     */
    private ApplyRegisterStepContact.View applyRegisterStepView;

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * Both repositories are fetched once here through getInstance and reused by every request.
     */
    ApplyRegisterStepPresenter(ApplyRegisterStepContact.View applyRegisterStepView) {
        this.applyRegisterStepView = applyRegisterStepView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadNations() {
        // The nation lookup sends no parameters; an empty map is still passed as the request's
        // parameter argument.
        Map<String, Object> params = new HashMap<>();
        // The dialog is shown before the request so it covers the wait; the failure and
        // token-expired branches hide it.
        applyRegisterStepView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getMzInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("民族", "data = " + data.toJSONString());
                // Expects "data" to be an array of objects, each carrying "mzName"; for example,
                // an array of 3 entries gives a 3-element String array in the same order, and an
                // entry without that key leaves null at its index.
                JSONArray objects = data.getJSONArray("data");
                // The array is filled completely before the Runnable is posted, so the Runnable
                // only reads it.
                final String[] nations = new String[objects.size()];
                for (int i = 0; i < objects.size(); i++) {
                    nations[i] = objects.getJSONObject(i).getString("mzName");
                }
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.setNations(nations);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown first, then the dialog is closed.
                        applyRegisterStepView.showToast(message);
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The user is marked logged out and update is called before any UI work, so the
                // login view opens after the repository already records the logout.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showLoginView();
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void loadRegions() {
        // The whole region tree comes back in one answer, again for an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getRegionReturnJson", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("数据333", "date = " + data.toJSONString());
                // The three lists are built in step: entry i of allCities and allRegions belongs
                // to province i. For example, a province with two cities, the second of which has
                // three regions, adds one map to allProvinces, a two-map list to allCities, and to
                // allRegions a list holding the first city's region list and a three-map list.
                final List<Map<String, Object>> allProvinces = new ArrayList<>();
                final List<List<Map<String, Object>>> allCities = new ArrayList<>();
                final List<List<List<Map<String, Object>>>> allRegions = new ArrayList<>();

                // Each level of the tree is an array, under "data" at the top and "childrens"
                // below; every node keeps only its regionId and regionName, both read as strings.
                JSONArray provincesArray = data.getJSONArray("data");
                for (int i = 0; i < provincesArray.size(); i++) {
                    JSONObject province = provincesArray.getJSONObject(i);
                    Map<String, Object> allProvincesMap = new HashMap<>();
                    allProvincesMap.put("regionId", province.getString("regionId"));
                    allProvincesMap.put("regionName", province.getString("regionName"));
                    allProvinces.add(allProvincesMap);

                    // A province with an empty "childrens" array still adds an empty city list and
                    // an empty region list, which keeps the province indices aligned across the
                    // three lists.
                    JSONArray citiesArray = province.getJSONArray("childrens");
                    List<Map<String, Object>> cities = new ArrayList<>();
                    List<List<Map<String, Object>>> regionsOfCities = new ArrayList<>();
                    for (int j = 0; j < citiesArray.size(); j++) {
                        JSONObject city = citiesArray.getJSONObject(j);
                        Map<String, Object> cityMap = new HashMap<>();
                        cityMap.put("regionId", city.getString("regionId"));
                        cityMap.put("regionName", city.getString("regionName"));
                        cities.add(cityMap);

                        JSONArray regionsArray = city.getJSONArray("childrens");
                        List<Map<String, Object>> regions = new ArrayList<>();
                        for (int k = 0; k < regionsArray.size(); k++) {
                            JSONObject region = regionsArray.getJSONObject(k);
                            Map<String, Object> regionMap = new HashMap<>();
                            regionMap.put("regionId", region.getString("regionId"));
                            regionMap.put("regionName", region.getString("regionName"));
                            regions.add(regionMap);
                        }
                        // Added even when empty, so regionsOfCities.get(j) always matches
                        // cities.get(j).
                        regionsOfCities.add(regions);
                    }
                    allCities.add(cities);
                    allRegions.add(regionsOfCities);
                }
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All three setters run in one Runnable, so the view has provinces, cities
                        // and regions together before the dialog is hidden.
                        applyRegisterStepView.setProvinces(allProvinces);
                        applyRegisterStepView.setCities(allCities);
                        applyRegisterStepView.setRegions(allRegions);
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showToast(message);
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }
            @Override
            public void onTokenExpired() {
                // Same token-expiry handling as in loadNations.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showLoginView();
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void sendVerificationCode(String phone) {
        // The phone is sent as "mobile" with type "registration", passed on as given; this method
        // does no null or format check on it.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "registration");
        params.put("mobile", phone);
        applyRegisterStepView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            // The content of the answer is ignored; any success only triggers the success callback
            // on the view.
            @Override
            public void onSuccess(JSONObject data) {
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showSendVerificationCodeSuccess();
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showToast(message);
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Same token-expiry handling as the other two requests.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ApplyRegisterStep2Fragment)applyRegisterStepView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterStepView.showLoginView();
                        applyRegisterStepView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
