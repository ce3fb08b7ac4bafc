/*
 * Runs the forgot-password flow. It sends a phone number to ask for an SMS captcha, then sends the
 * phone, captcha and new password to reset the password. Both calls go asynchronously through the
 * shared RemoteRepository singleton. Each call shows the view's loading dialog first. The listener
 * then switches back to the UI thread by casting the view to ForgotPasswordActivity, shows either
 * success or the server's failure message, and hides the dialog.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;

import java.util.HashMap;
import java.util.Map;

class ForgotPasswordPresenter implements ForgotPasswordContact.Presenter {
    private ForgotPasswordContact.View forgotPasswordView;
    private RemoteRepository remoteRepository;

    /**
     * The view must really be a ForgotPasswordActivity, because every response callback casts it
     * to one in order to reach runOnUiThread.
     */
    ForgotPasswordPresenter(ForgotPasswordContact.View forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
        remoteRepository = RemoteRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phone) {
        // The phone number is not checked here, so an empty or null value is sent to the server
        // unchanged and any error comes back through onFailure.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "forget");
        params.put("mobile", phone);
        forgotPasswordView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", params,
                                             new RemoteRepository.OnResponseListener() {
            // The response body is ignored; reaching onSuccess is all the view needs to know.
            @Override
            public void onSuccess(JSONObject response) {
                ((ForgotPasswordActivity)forgotPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        forgotPasswordView.showSendVerificationCodeSuccess();
                        forgotPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ForgotPasswordActivity)forgotPasswordView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message is shown as given by the repository, so the failure text the
                        // user reads is whatever it supplies.
                        forgotPasswordView.showToast(message);
                        forgotPasswordView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    @Override
    public void resetPassword(String phone, String verificationCode, String settingPassword) {
        // The three values go out exactly as passed; any checks such as password length must
        // happen before this call.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("captcha", verificationCode);
        params.put("password", settingPassword);
        forgotPasswordView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/password", params,
                                             new RemoteRepository.OnResponseListener() {
                                                 @Override
                                                 public void onSuccess(JSONObject response) {
                                                     ((ForgotPasswordActivity)forgotPasswordView).runOnUiThread(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             // The success screen is shown before the dialog is
                                                             // hidden, both inside one UI-thread task, so nothing
                                                             // runs between the two.
                                                             forgotPasswordView.showResetPasswordSuccess();
                                                             forgotPasswordView.hideLoadingDialog();
                                                             }
                                                     });
                                                 }

                                                 @Override
                                                 public void onFailure(final String message) {
                                                     ((ForgotPasswordActivity)forgotPasswordView).runOnUiThread(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             forgotPasswordView.showToast(message);
                                                             forgotPasswordView.hideLoadingDialog();
                                                         }
                                                     });
                                                 }

                                                 @Override
                                                 public void onTokenExpired() {

                                                 }
                                             });
    }
}
