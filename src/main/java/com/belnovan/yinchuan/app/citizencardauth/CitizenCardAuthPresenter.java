/*
 * Runs the two server calls of the citizen card binding flow: requesting an SMS code of the
 * real-name type, and posting name, ID number, phone and code to bind a card. Each call opens the
 * view's loading dialog and sends its parameters through the RemoteRepository singleton. Every
 * callback posts its view updates, including hiding the dialog, through runOnUiThread, so the view
 * must be a CitizenCardAuthActivity. An expired token marks the user logged out in UserRepository,
 * persists it, and sends the view to login.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class CitizenCardAuthPresenter implements CitizenCardAuthContact.Presenter {
    /**
     * 声明变量区域
     * */
    private CitizenCardAuthContact.View citizenCardAuthView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * 构造函数区域
     * */
    CitizenCardAuthPresenter(CitizenCardAuthContact.View citizenCardAuthView) {
        this.citizenCardAuthView = citizenCardAuthView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        // The type tag separates this code from the phone-change code sent to the same captcha
        // endpoint.
        params.put("type", "realName");
        params.put("mobile", phone);

        // Opened here and closed in each of the three callbacks below.
        citizenCardAuthView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            // Response data is not read; success only starts the countdown in the view.
            @Override
            public void onSuccess(JSONObject data) {
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showSendVerificationCodeSuccess();
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showToast(message);
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }

            // Clears and persists the login state before switching the view to the login screen.
            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showLoginView();
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void authentication(String name, String IDCard, String phone, String verificationCode) {
        Map<String, Object> params = new HashMap<>();
        // Fixed identifiers sent with every binding; certNo arrives upper-cased, because the
        // activity converts it before calling.
        params.put("smkId", "1001");
        params.put("certNo", IDCard);
        params.put("name", name);
        params.put("mobile", phone);
        params.put("captcha", verificationCode);
        params.put("source", "1002");

        citizenCardAuthView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/bindSmk", params, new RemoteRepository.OnResponseListener() {
            // On success the activity finishes with RESULT_OK; unlike the phone change, nothing is
            // stored locally.
            @Override
            public void onSuccess(JSONObject data) {
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showAuthenticationSuccess();
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showToast(message);
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((CitizenCardAuthActivity) citizenCardAuthView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citizenCardAuthView.showLoginView();
                        citizenCardAuthView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
