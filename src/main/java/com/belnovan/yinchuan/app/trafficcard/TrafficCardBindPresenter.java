/*
 * Sends the bind screen's two requests through RemoteRepository.asynchronousRequest: an SMS code
 * request and a bind request. Each call first shows the loading dialog. Every callback switches to
 * the UI thread by casting the view to TrafficCardBindActivity, so the view must be that activity.
 * Success reports to the view, failure shows the returned message as a toast, and an expired token
 * marks the user logged out and opens the login view. In all three cases the loading dialog is
 * then hidden.
 */
package com.belnovan.yinchuan.app.trafficcard;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 通行卡绑定 Presenter
 */
class TrafficCardBindPresenter implements TrafficCardBindContact.Presenter {
    private TrafficCardBindContact.View trafficCardBindView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    /**
     * The view is kept for the presenter's whole life and doubles as the activity used for
     * runOnUiThread.
     */
    TrafficCardBindPresenter(TrafficCardBindContact.View trafficCardBindView) {
        this.trafficCardBindView = trafficCardBindView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "bindEtc");
        params.put("mobile", phone);
        trafficCardBindView.showLoadingDialog();
        // Callbacks touch the view only inside runOnUiThread, so the view is updated on the main
        // thread whichever thread delivers the response.
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardBindView.showSendVerificationCodeSuccess();
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardBindView.showToast(message);
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The login status is cleared and update() is called before switching threads, so
                // the status is already false when showLoginView runs.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardBindView.showLoginView();
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void bindTrafficCard(String plateNumber, String vehicleCode, String servicePassword, String verificationCode, String phone) {
        Map<String, Object> params = new HashMap<>();
        // Form values map to request keys: plate to plateNo, vehicle code to cardDeviceId,
        // password to servicePwd, SMS code to captcha and phone to phoneNo. The values "0" and
        // "1002" are sent unchanged on every bind.
        params.put("plateNo", plateNumber);
        params.put("cardDeviceId", vehicleCode);
        params.put("servicePwd", servicePassword);
        params.put("captcha", verificationCode);
        params.put("type", "0");
        params.put("source", "1002");
        params.put("phoneNo", phone);
        trafficCardBindView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/bindOrUnBindEtc", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showTrafficCardBindSuccess finishes the activity, and hideLoadingDialog
                        // still runs right after on the same UI task.
                        trafficCardBindView.showTrafficCardBindSuccess();
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardBindView.showToast(message);
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // An expired token is handled the same way as in sendVerificationCode: logged out,
                // update() called, then the login view is shown on the UI thread.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((TrafficCardBindActivity) trafficCardBindView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trafficCardBindView.showLoginView();
                        trafficCardBindView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
