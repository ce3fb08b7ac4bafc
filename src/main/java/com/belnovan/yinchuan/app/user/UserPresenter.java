/*
 * Loads the user's profile from the server and decides where menu taps lead, using login and
 * authentication flags held in the UserRepository singleton. loadUserInfo sends a request only
 * when the user is logged in, copies the response fields into the repository and calls update().
 * It then re-renders the view on the UI thread through the show methods. openActivity reads the
 * same flags to choose between the login screen, the citizen card authentication screen and the
 * requested screen.
 */
package com.belnovan.yinchuan.app.user;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class UserPresenter implements UserContact.Presenter {
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;
    private UserContact.View userView;

    /**
     * The view must be a UserFragment, because the response callbacks cast it to post work onto
     * the UI thread.
     */
    UserPresenter(UserContact.View userView) {
        this.userView = userView;

        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadUserInfo() {
        if(userRepository.isLoginStatus()) {
            Map<String, Object> params = new HashMap<String, Object>();

            // Each of the three callbacks hides the loading dialog, so every outcome closes it.
            userView.showLoadingDialog();
            remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    // The payload holds ID card and phone numbers, so only the event is logged
                    Log.d("个人信息", "user info received");

                    // realNameInfo and bindSmkInfo may be absent; when one is missing, the name,
                    // sex and ID card, or the citizen card, keep their previous values.
                    JSONObject authentication = data.getJSONObject("realNameInfo");
                    if(authentication != null) {
                        userRepository.setName(authentication.getString("name"));
                        // Gender "1" maps to the first sex string, and any other value, including
                        // null, maps to the second; showAvatar relies on that first string to pick
                        // the boy icon.
                        userRepository.setSex("1".equals(authentication.getString("gender")) ? "男" : "女");
                        userRepository.setIDCard(authentication.getString("idCardNo"));
                    }

                    authentication = data.getJSONObject("bindSmkInfo");
                    if(authentication != null) {
                        userRepository.setCitizenCard(authentication.getString("smkCardNo"));
                    }

                    userRepository.setPhone(data.getString("mobile"));
                    // Authentication is true only when isRealName is exactly "0", so a missing
                    // field counts as not authenticated.
                    userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                    userRepository.setIsApply(data.getString("isApply"));

                    // A successful response confirms the session, so the flag is set before
                    // update() is called.
                    userRepository.setLoginStatus(true);
                    userRepository.update();

                    ((UserFragment) userView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userView.hideLoadingDialog();

                            // Renders from the repository rather than from the response, so fields
                            // absent from the response show their cached values.
                            userView.showLoginStatus(userRepository.isLoginStatus());
                            userView.showAuthenticationStatus(userRepository.isAuthenticationStatus());
                            userView.showName(userRepository.getName());
                            userView.showAvatar(userRepository.getSex());
                            userView.showPhone(userRepository.getPhone());
                        }
                    });
                }

                @Override
                public void onFailure(final String message) {
                    // Clearing the flag makes the next openActivity call open the login screen and
                    // the next loadUserInfo skip the request.
                    userRepository.setLoginStatus(false);

                    ((UserFragment) userView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userView.hideLoadingDialog();
                            userView.showToast(message);
                        }
                    });
                }

                @Override
                public void onTokenExpired() {
                    // An expired token clears the login status, calls update(), and then asks the
                    // view for its login view.
                    userRepository.setLoginStatus(false);
                    userRepository.update();

                    ((UserFragment) userView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userView.hideLoadingDialog();
                            userView.showLoginView();
                        }
                    });
                }
            });
        } else {
            // Without a login no request is made, and the view only switches to the logged-out
            // layout.
            userView.showLoginStatus(false);
        }
    }

    @Override
    public void openActivity(int activity) {
        // Checks run in order: not logged in opens login, logged in but not authenticated opens
        // citizen card authentication, and only then is the code matched; an unknown code does
        // nothing.
        if(userRepository.isLoginStatus()) {
            if(userRepository.isAuthenticationStatus()) {
                switch(activity) {
                    case UserContact.View.USER_INFO_ACTIVITY:
                        userView.showUserInfoActivity();
                        break;
                    case UserContact.View.ACCOUNT_DETAIL_ACTIVITY:
                        userView.showAccountDetailActivity();
                        break;
                    case UserContact.View.TRADE_QUERY_ACTIVITY:
                        userView.showTradeQueryActivity();
                        break;
                    case UserContact.View.TRAFFIC_CARD_INFO_ACTIVITY:
                        userView.showTrafficCardInfoActivity();
                        break;
                }
            } else {
                userView.showCitizenCardAuthActivity();
            }
        } else {
            userView.showLoginActivity();
        }
    }
}
