/*
 * Runs the temporary-loss screen's two network calls through the shared remote repository: loading
 * user details and requesting the loss. Each call shows the loading dialog, and its listener then
 * handles success, failure or token expiry, hiding the dialog in every branch. View updates are
 * posted with runOnUiThread, so the view must be a TemporaryLossActivity. User details are first
 * stored in the user repository and then read back for display.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时挂失页面MVP逻辑层
 */

class TemporaryLossPresenter implements TemporaryLossContact.Presenter {
    private TemporaryLossContact.View temporaryLossView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    TemporaryLossPresenter(TemporaryLossContact.View temporaryLossView) {
        this.temporaryLossView = temporaryLossView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    /**
     * 加载用户信息
     */
    @Override
    public void loadUserInfo() {
        // The user-info request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        temporaryLossView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Fields come from two nested objects, realNameInfo and bindSmkInfo, plus mobile
                // and isRealName at the top level.
                JSONObject authentication = data.getJSONObject("realNameInfo");
                userRepository.setName(authentication.getString("name"));
                // A gender of "1" stores "男"; any other value, including null, stores "女".
                userRepository.setSex("1".equals(authentication.getString("gender")) ? "男" : "女");
                userRepository.setIDCard(authentication.getString("idCardNo"));
                authentication = data.getJSONObject("bindSmkInfo");
                userRepository.setCitizenCard(authentication.getString("smkCardNo"));
                userRepository.setPhone(data.getString("mobile"));
                // Authentication status is true only when isRealName is the string "0".
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                // update() follows all the setters, and the view then reads the values back
                // through the getters rather than from the JSON.
                userRepository.update();
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        temporaryLossView.showName(userRepository.getName());
                        temporaryLossView.showIDCard(userRepository.getIDCard());
                        temporaryLossView.showCitizenCard(userRepository.getCitizenCard());
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        temporaryLossView.showToast(message);
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // An expired token marks the user as logged out and saves that before the login
                // view is shown.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        temporaryLossView.showLoginView();
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * 请求市民卡临时挂失
     */
    @Override
    public void requestLoss(String servicePassword) {
        Map<String, Object> params = new HashMap<>();
        // The service password from the validated field is sent as servicePwd, with source fixed
        // at "1002".
        params.put("servicePwd", servicePassword);
        params.put("source", "1002");
        temporaryLossView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/lossTemp", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showTemporaryLossSuccess finishes the activity, but hideLoadingDialog
                        // still runs after it in the same posted block.
                        temporaryLossView.showTemporaryLossSuccess();
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure message is shown as a toast and the screen stays open so the
                        // user can try again.
                        temporaryLossView.showToast(message);
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((TemporaryLossActivity) temporaryLossView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        temporaryLossView.showLoginView();
                        temporaryLossView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
