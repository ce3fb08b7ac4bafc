/*
 * Drives the quick-login screen: it asks the server for an SMS captcha, exchanges phone, captcha
 * and device id for tokens, and loads the user profile into the user store. Each action shows the
 * loading dialog and sends an asynchronous request through RemoteRepository. Its listener writes
 * any results to UserRepository first, then switches to the UI thread to update the view and hide
 * the dialog. The view passed in must be a QuickLoginActivity, because every callback casts it to
 * reach runOnUiThread and startActivity.
 */
package com.belnovan.yinchuan.app.login;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.register.RegisterActivity;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

class QuickLoginPresenter implements QuickLoginContact.Presenter{
    /**
     * Both repositories are obtained through getInstance in the constructor rather than created
     * here, so setters called on userRepository act on the same store other code reads from.
     */
    private  QuickLoginContact.View view;
    private UserRepository userRepository;
    private RemoteRepository remoteRepository;

    QuickLoginPresenter(QuickLoginContact.View view){
        this.view = view;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
        // Pre-fills the phone field with whatever number the user store already holds, such as one
        // saved by an earlier quickLogin.
        view.showPhone(userRepository.getPhone());
    }

    @Override
    public void sendVerificationCode(final String phone) {
        //type
        //captchaLogin  快捷登录验证码
        Map<String,Object> map = new HashMap<>();
        // The type value selects the captcha purpose; the mobile is sent exactly as passed in,
        // with no format check here.
        map.put("type","captchaLogin");
        map.put("mobile",phone);
        view.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/sms/captcha", map, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showSendVerificationCodeSuccess();
                        view.hideLoadingDialog();
                    }
                });
            }

            // A refusal from the server (an unknown number) opens the register screen after the
            // toast. A network or server error, which the repository reports with its generic
            // message, says nothing of the number and only shows the toast.
            @Override
            public void onFailure(final String message) {
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showToast(message);
                        view.hideLoadingDialog();
                        // The comparison is exact, so a message that differs from this literal in
                        // any character is treated as a refusal and opens RegisterActivity.
                        if (!"\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761".equals(message)) {
                            ((QuickLoginActivity)view).startActivity(new Intent((QuickLoginActivity)view, RegisterActivity.class));
                        }
                    }
                });
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * 快捷登录
     */
    @Override
    public void quickLogin(final String phone, String captcha, String devId) {
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("captcha",captcha);
        map.put("loginSource","1002");
        //设备的唯一码
        map.put("deviceId",devId);
        view.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/auth/tokenByQuicLogin", map, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                // Only the isExist flag is logged, not the tokens.
                LogUtil.d("快捷登录："+data.getString("isExist"));
                // Values are stored only when isExist is "0". For example, "0" with a token object
                // saves phone, access and refresh tokens. "0" without a token object saves only
                // the phone. Any other value, or a missing one, stores nothing, but the view is
                // still told the result.
                if( "0".equals(data.getString("isExist"))){
                    userRepository.setPhone(phone);
                    if (data.getJSONObject("token")!=null){
                        userRepository.setAccessToken(data.getJSONObject("token").getString("access_token"));
                        userRepository.setRefreshToken(data.getJSONObject("token").getString("refresh_token"));
                    }
                    // update() is called once after all setters, so the phone and both tokens are
                    // saved together.
                    userRepository.update();
                }
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw isExist string goes to the view, null included when the field is
                        // absent; the view decides what happens next.
                        view.showLoginSuccess(data.getString("isExist"));
                        view.hideLoadingDialog();
                    }
                });
            }
            @Override
            public void onFailure(final String message) {
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showToast(message);
                        view.hideLoadingDialog();
                    }
                });
            }
            @Override
            public void onTokenExpired() {

            }
        });
    }

    @Override
    public void loadUserInfo() {
        // The request carries no fields of its own; the map is left empty.
        Map<String,Object> map = new HashMap<>();
        view.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", map, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                // The payload holds name, ID card and phone numbers, so only the event is logged.
                Log.d("快捷登录后个人信息","user info received");
                // Each nested section is optional; when one is absent, the matching stored values
                // keep whatever they held before.
                JSONObject realNameInfo = data.getJSONObject("realNameInfo");
                if (realNameInfo != null) {
                    userRepository.setName(realNameInfo.getString("name"));
                    // A gender of "1" gives the first label. Any other value, including a missing
                    // gender, gives the second.
                    userRepository.setSex("1".equals(realNameInfo.getString("gender")) ? "男" : "女");
                    userRepository.setIDCard(realNameInfo.getString("idCardNo"));
                }
                JSONObject smkInfo = data.getJSONObject("bindSmkInfo");
                if (smkInfo != null) {
                    userRepository.setCitizenCard(smkInfo.getString("smkCardNo"));
                }
                // The stored phone is replaced by the mobile the server returns, not the one typed
                // on this screen.
                userRepository.setPhone(data.getString("mobile"));
                //判断是否已实名认证
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                userRepository.setIsApply(data.getString("isApply"));
                // The login flag is set only here, after the profile has arrived, not when
                // quickLogin receives tokens.
                userRepository.setLoginStatus(true);
                userRepository.update();
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.loadInfoSuccess();
                        view.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                // A failed profile load clears the login flag, so the user is not treated as
                // logged in without a profile.
                userRepository.setLoginStatus(false);
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Token expiry clears the login flag and saves it before the login view is shown.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((QuickLoginActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoginView();
                        view.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
