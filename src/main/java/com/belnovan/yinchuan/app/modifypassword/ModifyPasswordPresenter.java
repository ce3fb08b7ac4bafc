/*
 * Drives the password-change screen by sending two requests through RemoteRepository, one for an
 * SMS code and one for the password update, and reporting each outcome to the view. Both methods
 * show a loading dialog, issue an asynchronous request, and in every callback post the view
 * updates through the activity's runOnUiThread, hiding the dialog there. A token-expired reply
 * also sets the login status in UserRepository to false and calls update() on it before sending
 * the view to login. The view must be a ModifyPasswordActivity, because every callback casts it to
 * reach runOnUiThread; any other View implementation would fail with ClassCastException.
 */
package com.belnovan.yinchuan.app.modifypassword;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class ModifyPasswordPresenter implements ModifyPasswordContact.Presenter{

    /**
     * Receives all results; every callback casts it to ModifyPasswordActivity.
     */
    private ModifyPasswordContact.View modifyPasswordView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    ModifyPasswordPresenter(ModifyPasswordContact.View modifyPasswordView) {
        this.modifyPasswordView = modifyPasswordView;
        // Both repositories come from getInstance() at construction and are used by every request
        // this presenter makes.
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phoneNumber) {
        // The request asks /v1/sms/captcha for a code of type "updateSmkPwd" for the given number;
        // phoneNumber is not checked here, so an empty or null value is sent as given.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "updateSmkPwd");
        params.put("mobile", phoneNumber);
        // The dialog is shown before the request, and each of the three callbacks hides it again.
        modifyPasswordView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View calls are wrapped in runOnUiThread so they execute on the main
                        // thread, whatever thread delivers the callback.
                        modifyPasswordView.showSendVerificationCodeSuccess();
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error text is shown to the user unchanged.
                        modifyPasswordView.showToast(error);
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The logged-out state is recorded on the callback's own thread before the UI is
                // touched, so it is set before the login view appears.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyPasswordView.showLoginView();
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void modifyPassword(String phone, String verificationCode, String oldPassword, String newPassword) {
        // The phone, captcha and both passwords go unvalidated to /v1/user/updateServicePwd, along
        // with a fixed "source" value; the callbacks match sendVerificationCode's except that
        // success shows the modify-success view.
        Map<String, Object> params = new HashMap<>();
        // The phone goes under "phoneNo", as in the service password reset.
        params.put("phoneNo", phone);
        params.put("captcha", verificationCode);
        params.put("oldServicePwd", oldPassword);
        params.put("newServicePwd", newPassword);
        params.put("source", "1002");
        modifyPasswordView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/updateServicePwd", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyPasswordView.showModifyPasswordSuccess();
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyPasswordView.showToast(error);
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // An expired token needs a new login, so the user is marked logged out before the
                // login view is shown.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ModifyPasswordActivity) modifyPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyPasswordView.showLoginView();
                        modifyPasswordView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
