/*
 * Turns register-screen actions into form POSTs through the shared RemoteRepository. Each method
 * fills a parameter map, shows the loading dialog and sends the request asynchronously. Each
 * outcome is posted back with runOnUiThread, where the view shows success or a message and then
 * hides the dialog. The view is cast to RegisterActivity for this, so any other View
 * implementation would throw ClassCastException on the first response.
 */
package com.belnovan.yinchuan.app.register;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.HashMap;
import java.util.Map;

class RegisterPresenter implements RegisterContact.Presenter {

    private RegisterContact.View registerView;

    private RemoteRepository remoteRepository;

    RegisterPresenter(RegisterContact.View registerView) {
        this.registerView = registerView;
        remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "registry");
        params.put("mobile", phone);
        registerView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                ((RegisterActivity) registerView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerView.showSendVerificationCodeSuccess();
                        registerView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RegisterActivity) registerView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message is either the server's error_description or the repository's
                        // fixed failure text.
                        registerView.showToast(message);
                        registerView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    @Override
    public void register(String phone, String verificationCode, String settingPassword) {
        Map<String, Object> params = new HashMap<>();
        // The keys must match the server's form fields. getRequest later adds "timestamp" to this
        // same map before signing it.
        params.put("mobile", phone);
        params.put("captcha", verificationCode);
        params.put("password", settingPassword);
        params.put("registerSource", "1002");
        registerView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/registry", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                ((RegisterActivity) registerView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerView.showRegisterSuccess();
                        registerView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RegisterActivity) registerView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerView.showToast(message);
                        registerView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

}
