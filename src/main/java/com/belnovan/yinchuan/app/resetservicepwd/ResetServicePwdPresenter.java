/*
 * Turns the screen's two requests into asynchronous calls through RemoteRepository and reports the
 * results back to the view. Each request fills a parameter map, shows the loading dialog and sends
 * the map to an endpoint. Every outcome (success, failure or expired token) updates the view on
 * the UI thread and hides the dialog. An expired token also sets the login status to false in
 * UserRepository before the login view is shown. The view passed in must be a
 * ResetServicePwdActivity, since the callbacks cast it to reach runOnUiThread.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to user actions from the UI ({@link ResetServicePwdActivity}), retrieves the data and updates
 * the UI as required.
 *
 */
class ResetServicePwdPresenter implements ResetServicePwdContact.Presenter {
    private ResetServicePwdContact.View resetView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    /**
     *
     * @param resetView reset service password view
     */
    ResetServicePwdPresenter(ResetServicePwdContact.View resetView) {
        this.resetView = resetView;
        // Both repositories are fetched once here and reused by both requests.
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void sendVerificationCode(String phone) {
        Map<String, Object> params = new HashMap<>();

        params.put("type", "updateSmkPwd");
        params.put("mobile", phone);

        // The dialog is shown before the request starts, and each of the three callbacks below
        // hides it, so every outcome clears it.
        resetView.showLoadingDialog(); 

        remoteRepository.asynchronousRequest("/v1/sms/captcha", params,
                new RemoteRepository.OnResponseListener() {
                    // Each callback posts its view updates through runOnUiThread, so they run on
                    // the main thread whatever thread delivers the response.
                    @Override
                    public void onSuccess(final JSONObject data) {
                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetView.showSendVerificationCodeSuccess();
                                resetView.hideLoadingDialog(); 
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message) {
                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetView.showToast(message);
                                resetView.hideLoadingDialog(); 
                            }
                        });
                    }

                    @Override
                    public void onTokenExpired() {
                        // Login status is set to false and update is called before the UI is asked
                        // for the login view.
                        userRepository.setLoginStatus(false);
                        userRepository.update();
                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetView.showLoginView();
                                resetView.hideLoadingDialog();
                            }
                        });
                    }
                });
    }

    @Override
    public void resetServicePwd(String phone, String verificationCode, String servicePwd) {
        Map<String, Object> params = new HashMap<>();

        // The keys differ from sendVerificationCode: the phone goes under phoneNo here but under
        // mobile there.
        params.put("phoneNo", phone);
        params.put("captcha", verificationCode);
        params.put("servicePwd", servicePwd);
        params.put("source", "1002");

        resetView.showLoadingDialog(); 

        remoteRepository.asynchronousRequest("/v1/user/resetServicePwd", params,
                new RemoteRepository.OnResponseListener() {
                    @Override
                    public void onSuccess(final JSONObject data) {
                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On the activity, this shows a toast and finishes the screen
                                // before hideLoadingDialog runs.
                                resetView.showResetServicePwdSuccess();
                                resetView.hideLoadingDialog(); 
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message) {
                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetView.showToast(message);
                                resetView.hideLoadingDialog(); 
                            }
                        });
                    }

                    // Handled the same way as the expired-token case in sendVerificationCode:
                    // login status is cleared, then the login view is shown.
                    @Override
                    public void onTokenExpired() {
                        userRepository.setLoginStatus(false);
                        userRepository.update();

                        ((ResetServicePwdActivity) resetView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetView.showLoginView();
                                resetView.hideLoadingDialog(); 
                            }
                        });
                    }
                });
    }
}
