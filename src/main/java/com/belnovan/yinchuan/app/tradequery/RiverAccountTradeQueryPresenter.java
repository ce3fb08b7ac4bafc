/*
 * Requests the current user's profile through the remote repository, stores any bound card number
 * in the user repository and reports the outcome to the view. A loading dialog is opened before
 * the request. Each of the three callbacks switches to the activity's UI thread before using the
 * view, and each one hides the dialog at the end. When the token has expired, the login status is
 * cleared and saved before the login view is shown.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class RiverAccountTradeQueryPresenter implements RiverAccountTradeQueryContact.Presenter {

    /**
     * Must be a RiverAccountTradeQueryActivity, because every callback casts it to call
     * runOnUiThread; any other View implementation fails with a ClassCastException.
     */
    private RiverAccountTradeQueryContact.View riverAccountTradeQueryView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    RiverAccountTradeQueryPresenter(RiverAccountTradeQueryContact.View riverAccountTradeQueryView) {
        this.riverAccountTradeQueryView = riverAccountTradeQueryView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTrafficCardInfo() {
        // The profile request is sent with no parameters.
        Map<String, Object> params = new HashMap<>();
        // Opened before the request so that whichever callback runs can close it.
        riverAccountTradeQueryView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Null when the profile has no bindSmkInfo object; the same null check guards both
                // the storing step and the UI update.
                JSONObject bindSmkInfo = data.getJSONObject("bindSmkInfo");
                // The card is stored and persisted before the view reads it back from the
                // repository. A user with no bound card gets no bindSmkInfo and no card shown.
                if (bindSmkInfo != null) {
                    userRepository.setCitizenCard(bindSmkInfo.getString("smkCardNo"));
                    userRepository.update();
                }

                ((RiverAccountTradeQueryActivity) riverAccountTradeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bindSmkInfo != null) {
                            // Reads the number back from the repository, which was set just above.
                            riverAccountTradeQueryView.showTrafficCard(userRepository.getCitizenCard());
                        }
                        riverAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RiverAccountTradeQueryActivity) riverAccountTradeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown as-is.
                        riverAccountTradeQueryView.showToast(message);
                        riverAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The logged-out state is saved first, so it is already recorded when the login
                // view opens.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RiverAccountTradeQueryActivity) riverAccountTradeQueryView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountTradeQueryView.showLoginView();
                        riverAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }
        });
    }


}
