/*
 * Drives the change-of-phone screen. At construction it shows the stored phone number. It then
 * requests an SMS code for a new number and finally submits the old number, new number, code and
 * password to the server. Both requests go through the shared RemoteRepository singleton. Each
 * response callback posts its view updates through runOnUiThread, so the view must be a
 * ChangePhoneActivity, which the callbacks cast it to. On token expiry, both requests clear the
 * login flag in the shared UserRepository, persist it, and send the user to the login view.
 */
package com.belnovan.yinchuan.app.changephone;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class ChangePhonePresenter implements ChangePhoneContact.Presenter {
    /**
     * 声明变量区域
     * */
    private ChangePhoneContact.View changePhoneView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * 构造函数区域
     * */
    ChangePhonePresenter(ChangePhoneContact.View changePhoneView) {
        this.changePhoneView = changePhoneView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
        //显示用户的旧手机号码
        changePhoneView.showOldPhone(userRepository.getPhone());
    }

    @Override
    public void sendVerificationCode(String newPhone) {
        // The type tag tells the captcha endpoint what the code is for; the citizen card flow
        // calls the same endpoint with a different type.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "changeLoginMobile");
        params.put("mobile", newPhone);

        // The loading dialog opened here is closed in each of the three callbacks, so any new
        // callback branch must hide it too.
        changePhoneView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            // Success only notifies the view; the response data is not read.
            @Override
            public void onSuccess(JSONObject data) {
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showSendVerificationCodeSuccess();
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showToast(message);
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Marks the user logged out and persists that with update() before the view
                // switches to the login screen.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showLoginView();
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void changePhone(final String newPhone, String verificationCode, String password) {
        Map<String, Object> params = new HashMap<>();
        // The old number is read from the stored profile rather than from the view, so it matches
        // what the constructor showed unless the profile changed in between.
        params.put("oldMobile", userRepository.getPhone());
        params.put("newMobile", newPhone);
        params.put("captcha", verificationCode);
        params.put("password", password);
        // A fixed source value; the citizen card binding request sends the same one.
        params.put("source", "1002");

        changePhoneView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/changeLoginPhone", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The local profile changes only after the server accepts and is persisted before
                // success is shown, so a later changePhone sends this number as oldMobile.
                userRepository.setPhone(newPhone);
                userRepository.update();
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showChangePhoneSuccess();
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showToast(message);
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ChangePhoneActivity) changePhoneView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePhoneView.showLoginView();
                        changePhoneView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
