/*
 * Fetches the user's profile from a remote endpoint, copies it into the shared UserRepository,
 * then displays the stored values on the view. loadUserInfo shows a loading dialog first, and each
 * of the three callbacks hides it again on the UI thread. The view is cast to UserInfoActivity to
 * reach runOnUiThread, so the view passed in must be that activity.
 */
package com.belnovan.yinchuan.app.userinfo;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class UserInfoPresenter implements UserInfoContact.Presenter {

    private UserInfoContact.View userInfoView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    UserInfoPresenter(UserInfoContact.View userInfoView) {
        this.userInfoView = userInfoView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadUserInfo() {
        // The request sends no parameters; the map stays empty.
        Map<String, Object> params = new HashMap<>();
        userInfoView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                // "realNameInfo" and "bindSmkInfo" may be absent; the matching stored fields are
                // then left unchanged.
                JSONObject authentication = data.getJSONObject("realNameInfo");
                if (authentication != null) {
                    userRepository.setName(authentication.getString("name"));
                    // Gender "1" stores "男"; any other value, including a missing one, stores "女".
                    userRepository.setSex("1".equals(authentication.getString("gender")) ? "男" : "女");
                    userRepository.setIDCard(authentication.getString("idCardNo"));
                }

                authentication = data.getJSONObject("bindSmkInfo");
                if (authentication != null) {
                    userRepository.setCitizenCard(authentication.getString("smkCardNo"));
                }

                // Phone and status are written even when the sections above are absent; a missing
                // isRealName reads as null and stores false.
                userRepository.setPhone(data.getString("mobile"));
                // Only the string "0" marks the user as authenticated, so "1" stores false.
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                userRepository.update();
                ((UserInfoActivity) userInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfoView.showName(userRepository.getName());
                        userInfoView.showIDCard(userRepository.getIDCard());
                        userInfoView.showCitizenCard(userRepository.getCitizenCard());
                        userInfoView.showPhone(userRepository.getPhone());
                        userInfoView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((UserInfoActivity) userInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfoView.showToast(message);
                        userInfoView.hideLoadingDialog();
                    }
                });
            }


            @Override
            public void onTokenExpired() {
                // Login status is cleared and persisted before the login screen is shown.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((UserInfoActivity) userInfoView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfoView.showLoginView();
                        userInfoView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
