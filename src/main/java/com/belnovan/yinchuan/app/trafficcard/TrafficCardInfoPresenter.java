/*
 * Fetches the user's profile from the remote repository, caches the personal fields in the user
 * repository, and pushes them to the view along with the binding status and vehicle details. A
 * loading dialog is shown before the request and hidden in every listener branch, after that
 * branch's view updates. Every view call is posted through the activity's runOnUiThread, so the
 * view passed in must be a TrafficCardInfoActivity or the cast fails.
 */
package com.belnovan.yinchuan.app.trafficcard;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class TrafficCardInfoPresenter implements TrafficCardInfoContact.Presenter {
    private TrafficCardInfoContact.View trafficCardInfoView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    TrafficCardInfoPresenter(TrafficCardInfoContact.View trafficCardInfoView) {
        this.trafficCardInfoView = trafficCardInfoView;

        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTrafficCardInfo() {
        // The map stays empty, so the endpoint is called with no parameters.
        Map<String, Object> params = new HashMap<>();

        trafficCardInfoView.showLoadingDialog();

        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                // The reads below expect both realNameInfo and bindSmkInfo to be present in the
                // response.
                JSONObject authentication = data.getJSONObject("realNameInfo");

                userRepository.setName(authentication.getString("name"));
                // A gender of "1" maps to 男, and any other value, including a missing one, maps to
                // 女.
                userRepository.setSex("1".equals(authentication.getString("gender")) ? "男" : "女");
                userRepository.setIDCard(authentication.getString("idCardNo"));

                authentication = data.getJSONObject("bindSmkInfo");

                userRepository.setCitizenCard(authentication.getString("smkCardNo"));
                userRepository.setPhone(data.getString("mobile"));
                // Both flags use "0" for yes: an isRealName of "0" marks the user as
                // authenticated, and an isBindEtc of "0" below means a traffic card is bound.
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                userRepository.update();

                // Declared final so the Runnable below can read it.
                final boolean bindStatus = "0".equals(data.getString("isBindEtc"));

                ((TrafficCardInfoActivity) trafficCardInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Name, ID and citizen card are read back from userRepository, so the view
                        // shows the values stored just above.
                        trafficCardInfoView.showName(userRepository.getName());
                        trafficCardInfoView.showIDCard(userRepository.getIDCard());
                        trafficCardInfoView.showCitizenCard(userRepository.getCitizenCard());

                        trafficCardInfoView.showBindStatus(bindStatus);

                        if (bindStatus) {
                            // bindEtcInfo is read only when the card is bound, so an unbound
                            // response can leave it out.
                            JSONObject bindEtcInfo = data.getJSONObject("bindEtcInfo");

                            trafficCardInfoView.showPlateNumber(bindEtcInfo.getString("plateNo"));
                            trafficCardInfoView.showPlateNumberType(bindEtcInfo.getString("plateType"));
                            trafficCardInfoView.showVehicleCode(bindEtcInfo.getString("vin"));
                            trafficCardInfoView.showVehicleType(bindEtcInfo.getString("vehicleType"));
                            trafficCardInfoView.showVehicleUsedProperties(bindEtcInfo.getString("vehiceUsage"));
                            trafficCardInfoView.showVehicleCheckedTime(bindEtcInfo.getString("asTime"));
                        }

                        // Hidden last, once every field has been filled.
                        trafficCardInfoView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((TrafficCardInfoActivity) trafficCardInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardInfoView.showToast(message);

                        trafficCardInfoView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The logged-out state is stored before the login view opens.
                userRepository.setLoginStatus(false);
                userRepository.update();

                ((TrafficCardInfoActivity) trafficCardInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardInfoView.showLoginView();

                        trafficCardInfoView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
