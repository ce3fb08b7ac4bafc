/*
 * Loads card account data from the remote repository and passes it to the view. loadAccountDetails
 * shows a loading dialog and sends an asynchronous request. On success, the listener builds
 * display rows and two balances, then posts the list, the chart and the dialog dismissal to the UI
 * thread. A failure shows its message. An expired token clears the saved login status and opens
 * the login view.
 */
package com.belnovan.yinchuan.app.accountdetail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AccountDetailPresenter implements AccountDetailContact.Presenter {

    private AccountDetailContact.View accountDetailView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    AccountDetailPresenter(AccountDetailContact.View accountDetailView) {
        this.accountDetailView = accountDetailView;
        this.remoteRepository = RemoteRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadAccountDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "1002");
        // The success and failure paths both hide this dialog on the UI thread.
        accountDetailView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                List<Map<String, Object>> accountDetails = new ArrayList<>();
                long offlineAccountBalance = 0, riverAccountBalance = 0;
                // Without an accs array the list stays empty and both balances stay zero; these
                // values still reach the view.
                JSONArray accounts = data.getJSONArray("accs");
                if (accounts != null) {
                    for (int i = 0; i < accounts.size(); i++) {
                        JSONObject currentAccount = accounts.getJSONObject(i);
                        String accountType = currentAccount.getString("accKind");
                        // Only accKind 01 and 30 produce rows. Any other kind is skipped and adds
                        // to neither balance.
                        if ("01".equals(accountType) || "30".equals(accountType)) {
                            Map<String, Object> accountDetail = new HashMap<>();
                            accountDetail.put("accountType", "01".equals(accountType) ? "公交电子钱包账户" : "交通环保卡专用账户");
                            // Any accState other than "1", including a missing one, gets the
                            // second status text.
                            accountDetail.put("accountStatus", "1".equals(currentAccount.getString("accState")) ? "正常" : "挂失");
                            accountDetail.put("accountBalance", MoneyUtils.convert(currentAccount.getString("bal")));
                            if ("01".equals(accountType)) {
                                // If several accounts share a kind, the last one's bal is used for
                                // the chart, while each still gets its own row.
                                offlineAccountBalance = currentAccount.getLongValue("bal");
                                accountDetail.put("remarks", "由于数据传输存在延迟，本次查询结果仅供参考");
                            }
                            if ("30".equals(accountType)) {
                                riverAccountBalance = currentAccount.getLong("bal");
                            }
                            accountDetails.add(accountDetail);
                        }
                    }
                }
                // Copies the balances into effectively final locals so the anonymous Runnable can
                // capture them.
                long finalOfflineAccountBalance = offlineAccountBalance;
                long finalRiverAccountBalance = riverAccountBalance;
                ((AccountDetailActivity) accountDetailView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must run on the UI thread, so the update is posted through
                        // the activity; the cast requires the view to be an AccountDetailActivity.
                        accountDetailView.showAccountDetails(accountDetails);
                        accountDetailView.showAccountDetailsChart(finalOfflineAccountBalance, finalRiverAccountBalance);
                        accountDetailView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ((AccountDetailActivity) accountDetailView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        accountDetailView.showToast(message);
                        accountDetailView.hideLoadingDialog();
                    }
                });

            }

            @Override
            public void onTokenExpired() {
                // The login status is cleared and saved before the login view opens.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((AccountDetailActivity) accountDetailView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        accountDetailView.showLoginView();
                    }
                });
            }
        });
    }
}
