/*
 * Requests the user data and extracts the bound card number for the query screen.
 * loadCitizenCardInfo shows a loading dialog, sends a request, and on success stores the card
 * number in the user repository before posting to the UI thread to show it. Each callback hides
 * the dialog on the UI thread through the view cast to OfflineAccountTradeQueryActivity; an
 * expired token also marks the user logged out and opens the login view.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class OfflineAccountTradeQueryPresenter implements OfflineAccountTradeQueryContact.Presenter {

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;
    private OfflineAccountTradeQueryContact.View offlineAccountTradeQueryView;

    OfflineAccountTradeQueryPresenter(OfflineAccountTradeQueryContact.View offlineAccountTradeQueryView) {

        this.offlineAccountTradeQueryView = offlineAccountTradeQueryView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadCitizenCardInfo() {

        // The map is left empty; no parameters are added here.
        Map<String, Object> params = new HashMap<>();
        offlineAccountTradeQueryView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {

                JSONObject bindSmkInfo = data.getJSONObject("bindSmkInfo");
                // The card number is saved and persisted before the UI update, so later reads of
                // getCitizenCard return it. A user with no bound card gets no bindSmkInfo and no
                // card shown.
                if (bindSmkInfo != null) {
                    userRepository.setCitizenCard(bindSmkInfo.getString("smkCardNo"));
                    userRepository.update();
                }
                ((OfflineAccountTradeQueryActivity) offlineAccountTradeQueryView).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (bindSmkInfo != null) {
                            // The text shown is read back from the repository, not from
                            // bindSmkInfo, and the activity's masking needs at least 16
                            // characters.
                            offlineAccountTradeQueryView.showCitizenCard(userRepository.getCitizenCard());
                        }
                        offlineAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {

                ((OfflineAccountTradeQueryActivity) offlineAccountTradeQueryView).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // The failure message is shown as is; the card field keeps whatever it
                        // held before.
                        offlineAccountTradeQueryView.showToast(message);
                        offlineAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {

                // The logged-out status is written through update() before the login view opens,
                // so the change is stored even if the screen goes away.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((OfflineAccountTradeQueryActivity) offlineAccountTradeQueryView).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        offlineAccountTradeQueryView.showLoginView();
                        offlineAccountTradeQueryView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
