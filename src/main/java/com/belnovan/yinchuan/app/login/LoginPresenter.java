/*
 * Runs a two-step password login. login posts the credentials to /v1/auth/token and stores the
 * phone and both tokens, then calls loadUserInfo on the UI thread. loadUserInfo fetches
 * /v1/user/get, copies the profile into UserRepository, marks the user logged in and tells the
 * view. Repository writes happen on the callback thread before update() persists them, and view
 * calls are posted with runOnUiThread. The loading dialog is shown at the start of each request
 * and hidden when login fails or when loadUserInfo ends in any way.
 */
package com.belnovan.yinchuan.app.login;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录。
 */
class LoginPresenter implements LoginContact.Presenter {

    /**
     * Every callback casts this to LoginActivity for runOnUiThread, so the view passed in must be
     * a LoginActivity.
     */
    private LoginContact.View loginView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    LoginPresenter(LoginContact.View loginView) {
        this.loginView = loginView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();

        // Runs during construction to prefill the last stored phone, so the view's fields must
        // already be bound.
        loginView.showUsername(userRepository.getPhone());
    }

    @Override
    public void login(final String username, String password, String devId) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // A fixed login source value, sent with every password login.
        params.put("loginSource", "1002");
        params.put("deviceId", devId);

        loginView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/auth/token", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stores the typed username as the phone. loadUserInfo later overwrites it with
                // the server's mobile field.
                userRepository.setPhone(username);
                userRepository.setAccessToken(data.getString("access_token"));
                userRepository.setRefreshToken(data.getString("refresh_token"));
                userRepository.update();

                ((LoginActivity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog shown by login is still up here; loadUserInfo shows it again
                        // and hides it when its own request ends.
                        loadUserInfo();
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                ((LoginActivity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.showToast(message);
                        loginView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    public void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        loginView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The payload holds name, ID card and phone numbers, so only the event is logged.
                Log.d("登录成功后个人信息", "user info received");

                // Real-name fields are copied only when realNameInfo is present. Otherwise the
                // stored name, sex and ID card keep their old values.
                JSONObject authentication = data.getJSONObject("realNameInfo");
                if (authentication != null) {
                    userRepository.setName(authentication.getString("name"));
                    // A gender of "1" becomes 男; any other value, including a missing one, becomes
                    // 女.
                    userRepository.setSex("1".equals(authentication.getString("gender")) ? "男" : "女");
                    userRepository.setIDCard(authentication.getString("idCardNo"));
                }

                // Reuses the same variable for the card-binding object. A missing bindSmkInfo
                // leaves the stored card number unchanged.
                authentication = data.getJSONObject("bindSmkInfo");
                if (authentication != null) {
                    userRepository.setCitizenCard(authentication.getString("smkCardNo"));
                }

                userRepository.setPhone(data.getString("mobile"));
                // True only when isRealName is exactly "0"; a missing field gives false.
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                userRepository.setIsApply(data.getString("isApply"));
                // The login flag is set only after all profile fields. update() then persists
                // everything together before the view is told.
                userRepository.setLoginStatus(true);
                userRepository.update();

                ((LoginActivity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.showLoginSuccess();
                        loginView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                userRepository.setLoginStatus(false);

                ((LoginActivity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.hideLoadingDialog();
                        loginView.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Persists the logged-out state before the login view is shown.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((LoginActivity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.showLoginView();
                        loginView.hideLoadingDialog();
                    }
                });
            }
        });
    }

}
