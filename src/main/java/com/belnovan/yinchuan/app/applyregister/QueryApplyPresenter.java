/*
 * Drives the apply-registration query screen. Each method builds a parameter map and sends it
 * through RemoteRepository.asynchronousRequest. A listener then handles the reply in one of three
 * branches: success, failure or expired token. Every branch hands its results to the view through
 * runOnUiThread, which requires the view to be a QueryApplyActivity. Querying, updating and
 * deleting the record open a loading dialog before sending, while the nation and region loads open
 * none. An expired token clears the login flag in UserRepository before the view is sent to login.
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

class QueryApplyPresenter implements QueryApplyContact.Presenter {

    /**
     * The screen this presenter updates. It is cast to QueryApplyActivity in every callback, so
     * that activity is the only view that can be passed in.
     */
    private QueryApplyContact.View queryApplyView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    /**
     * Keeps the view for use in every callback and takes both repositories from their getInstance
     * methods; nothing is requested until one of the load or request methods is called.
     */
    QueryApplyPresenter(QueryApplyContact.View queryApplyView) {

        this.queryApplyView = queryApplyView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }


    /**
     * 申请登记信息的查询
     */
    @Override
    public void requestQueryApply() {

        //设置提交的参数
        final Map<String, Object> params = new HashMap<>();
        // The query, update and delete requests all send this same fixed source value; the nation
        // and region loads send an empty map.
        params.put("source", "1002");
        //进行网络请求
        queryApplyView.showLoadingDialog();
        // Each branch posts its view calls through runOnUiThread, so they run on the UI thread no
        // matter which thread delivers the reply.
        remoteRepository.asynchronousRequest("/v1/smkCard/queryApplyRegistration", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {

                // Declared final so the Runnable below can read it. fastjson's getString returns
                // null for a missing key, so an absent field reaches the view as a null value
                // rather than causing a failure.
                final Map<String, Object> applyMap = new HashMap<>();//用来保存查询到的申领登记信息
                //解析数据
                // The application holds name, ID card and phone numbers, so only the event is logged.
                Log.d("申领登记信息", "application received");
                // Values are stored under the server's own key names, so the view must read id,
                // certNo, addressProId and the rest by these exact strings.
                applyMap.put("id", data.getString("id"));
                applyMap.put("address", data.getString("address"));
                applyMap.put("certNo", data.getString("certNo"));
                applyMap.put("employee", data.getString("employee"));//单位名称
                applyMap.put("employeeAddress", data.getString("employeeAddress"));//单位地址
                applyMap.put("gender", data.getString("gender"));//性别
                applyMap.put("mail", data.getString("mail"));//邮箱地址
                applyMap.put("phoneNo", data.getString("phoneNo"));//手机号
                applyMap.put("name", data.getString("name"));//姓名
                applyMap.put("nation", data.getString("nation"));
                applyMap.put("birthday", data.getString("birthday"));
                // These six address id keys are the same ones requestUpdateApply sends, so values
                // read here can be passed back unchanged.
                applyMap.put("addressAreaId", data.getString("addressAreaId"));//地址的区域id
                applyMap.put("addressCityId", data.getString("addressCityId"));//地址的城市id
                applyMap.put("addressProId", data.getString("addressProId"));//地址的省份id
                applyMap.put("employeeAreaId", data.getString("employeeAreaId"));//单位地址的区域id
                applyMap.put("employeeCityId", data.getString("employeeCityId"));//单位地址的城市id
                applyMap.put("employeeProId", data.getString("employeeProId"));//单位地址的省份id


                //UI线程更新
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showQueryApplyInfo(applyMap);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server's message and closes the dialog opened before the
                        // request.
                        queryApplyView.showToast(message);
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Marks the user as logged out and calls update on the callback thread; only the
                // two view calls are posted to the UI thread.
                userRepository.setLoginStatus(false);
                userRepository.update();

                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showLoginView();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Fetches the nation list without opening a dialog and passes the names to setNations in
     * server order.
     */
    @Override
    public void loadNations() {

        //设置提交参数
        Map<String, Object> params = new HashMap<>();
        //提交网络请求
        remoteRepository.asynchronousRequest("/v1/platformMsg/getMzInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("民族", "data = " + data.toJSONString());
                //解析数据
                JSONArray objects = data.getJSONArray("data");
                // One slot per array element, kept in server order; an element without mzName
                // leaves null at its index. The reply must contain a data array, because
                // getJSONArray returns null otherwise and size() would then throw.
                final String[] nations = new String[objects.size()];
                for (int i = 0; i < objects.size(); i++) {
                    nations[i] = objects.getJSONObject(i).getString("mzName");
                }
                //在UI线程设置民族列表
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.setNations(nations);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                //通知UI线程   隐藏加载框  弹出错误提示
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.hideLoadingDialog();
                        queryApplyView.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showLoginView();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Fetches the province, city and area tree in a single request and splits it into three
     * index-aligned lists for the view.
     */
    @Override
    public void loadRegions() {

        //设置提交参数
        Map<String, Object> params = new HashMap<>();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getRegionReturnJson", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                //用于保存省份、城市、地区信息
                final List<Map<String, Object>> allProvinces = new ArrayList<>();//保存省份信息
                // The three lists are built in step and indexed by province i, city j and area k.
                // For example, if the first province has two cities and its second city has three
                // areas, allCities.get(0) has size 2 and allRegions.get(0).get(1) has size 3.
                final List<List<Map<String, Object>>> allCities = new ArrayList<>();//按省份保存所有的城市信息
                final List<List<List<Map<String, Object>>>> allRegions = new ArrayList<>();//按省份、城市保存所有的地区信息
                //解析数据
                Log.d("数据", "date = " + data.toJSONString());
                JSONArray provinces = data.getJSONArray("data");
                // Each province, city and area entry keeps only regionId and regionName. Every
                // province and city must carry a childrens array, even an empty one, because its
                // size is read directly.
                for (int i = 0; i < provinces.size(); i++) {
                    JSONObject province = provinces.getJSONObject(i);
                    Map<String, Object> allProvincesMap = new HashMap<>();//用来保存Map中的元素从而放入到allProvinces集合ArrayList中
                    allProvincesMap.put("regionId", province.getString("regionId"));
                    allProvincesMap.put("regionName", province.getString("regionName"));
                    allProvinces.add(allProvincesMap);
                    //获取每个省份下面所有的城市列表信息
                    JSONArray citys = province.getJSONArray("childrens");
                    List<Map<String, Object>> cities = new ArrayList<>();//保存一个省份所有的城市信息数据
                    // Filled city by city and appended to allRegions only after the inner loop, so
                    // allRegions keeps the same province index as allProvinces.
                    List<List<Map<String, Object>>> regionsOfCities = new ArrayList<>();//保存一个省份各城市的地区信息数据

                    for (int j = 0; j < citys.size(); j++) {
                        JSONObject city = citys.getJSONObject(j);
                        Map<String, Object> cityMap = new HashMap<>();//用来保存Map中的元素从而放入到cities集合ArrayList中
                        cityMap.put("regionId", city.getString("regionId"));
                        cityMap.put("regionName", city.getString("regionName"));
                        cities.add(cityMap);
                        //获取每个城市下面所有地区的列表信息
                        JSONArray regions = city.getJSONArray("childrens");
                        List<Map<String, Object>> citiesRegions = new ArrayList<>();//保存一个城市所有的地区信息数据
                        for (int k = 0; k < regions.size(); k++) {
                            JSONObject region = regions.getJSONObject(k);
                            Map<String, Object> regionMap = new HashMap<>();//用来保存Map中的元素从而放入到citiesRegions集合中
                            regionMap.put("regionId", region.getString("regionId"));
                            regionMap.put("regionName", region.getString("regionName"));
                            citiesRegions.add(regionMap);
                        }
                        // Appended even when a city has no areas, so an empty list still holds the
                        // city's index j in line with cities.
                        regionsOfCities.add(citiesRegions);

                    }
                    // Both appends run once for each province, even one with no cities, which
                    // keeps all three top-level lists the same length.
                    allCities.add(cities);
                    allRegions.add(regionsOfCities);

                }
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    // All three setters run in one Runnable, so the view never receives provinces
                    // without their cities and areas, and the dialog closes only after all three
                    // are set.
                    @Override
                    public void run() {
                        //设置所有的省份信息
                        queryApplyView.setProvinces(allProvinces);
                        //设置所有的城市信息
                        queryApplyView.setCities(allCities);
                        //设置所有的地区信息
                        queryApplyView.setRegions(allRegions);
                        //隐藏加载框
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showToast(message);
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showLoginView();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * The parameter names differ from the interface's, but the positions match: the ninth to
     * eleventh are the home address province, city and area ids, and the twelfth to fourteenth are
     * the employer's.
     */
    @Override
    public void requestUpdateApply(String name, String IDCard, String sex, String birthday, String nation,
                                   String homeAddress, String companyName, String companyAddress, String address_pro_id,
                                   String address_city_id, String address_area_id, String employee_pro_id, String employee_city_id, String employee_area_id, String email, String phoneNo,
                                   String country) {

        //设置提交参数
        Map<String, Object> params = new HashMap<>();
        // Several arguments go out under different keys: IDCard as certNo, sex as gender,
        // companyName as employee, companyAddress as employeeAddress and email as mail. A null
        // argument is stored as a null value.
        params.put("source", "1002");
        params.put("name", name);
        params.put("certNo", IDCard);
        params.put("gender", sex);
        params.put("birthday", birthday);
        params.put("nation", nation);
        params.put("address", homeAddress);
        params.put("employee", companyName);
        params.put("employeeAddress", companyAddress);
        params.put("mail", email);
        params.put("phoneNo", phoneNo);
        params.put("country",country);
        params.put("addressProId", address_pro_id);
        params.put("addressCityId", address_city_id);
        params.put("addressAreaId", address_area_id);
        params.put("employeeProId", employee_pro_id);
        params.put("employeeCityId", employee_city_id);
        params.put("employeeAreaId", employee_area_id);

        // The success, failure and expired-token branches each hide this dialog.
        queryApplyView.showLoadingDialog();
        //提交网络请求
        remoteRepository.asynchronousRequest("/v1/smkCard/updateApplyRegistration", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply body is not read; every success is reported the same way.
                        queryApplyView.showUpdateApplySuccess();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showToast(message);
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showLoginView();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void deleteApplyRegister(String id) {

        //设置提交参数
        Map<String, Object> params = new HashMap<>();
        // The record is chosen by id alone; no other field is sent besides source.
        params.put("source", "1002");
        params.put("id", id);

        //提示加载框
        queryApplyView.showLoadingDialog();

        //进行网络请求
        remoteRepository.asynchronousRequest("/v1/smkCard/deleteApplyRegister", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only showDeleteApplySuccess is called, and the reply body is ignored.
                        queryApplyView.showDeleteApplySuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showToast(message);
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((QueryApplyActivity) queryApplyView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryApplyView.showLoginView();
                        queryApplyView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
