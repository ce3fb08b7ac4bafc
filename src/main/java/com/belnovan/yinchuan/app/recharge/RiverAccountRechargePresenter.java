/*
 * Runs the recharge screen by calling remote endpoints through RemoteRepository and pushing
 * results back to the view. Each public method shows the loading dialog and sends an asynchronous
 * request; every callback then posts work to the UI thread, where the dialog is hidden and a
 * result, toast or login view is shown. A recharge takes two steps: executePreRecharge asks the
 * server whether it is allowed and, on status "00", calls createOrder, whose reply starts Alipay
 * or WeChat payment. Token expiry in any call marks the user logged out before the login view
 * opens. The view must be a RiverAccountRechargeActivity, because callbacks cast it to reach
 * runOnUiThread.
 */
package com.belnovan.yinchuan.app.recharge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class RiverAccountRechargePresenter implements RiverAccountRechargeContact.Presenter {

    /**
     * Held for the presenter's whole life and cast to the activity in every callback, so any other
     * View implementation would fail with ClassCastException.
     */
    private RiverAccountRechargeContact.View riverAccountRechargeView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    /**
     * Both repositories come from getInstance, so user data written here is shared with anything
     * else that reads them.
     */
    RiverAccountRechargePresenter(RiverAccountRechargeContact.View riverAccountRechargeView) {
        this.riverAccountRechargeView = riverAccountRechargeView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadTrafficCard() {
        Map<String, Object> params = new HashMap<>();

        riverAccountRechargeView.showLoadingDialog();

        // Callbacks are not assumed to run on the UI thread, so every view call inside them goes
        // through runOnUiThread.
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // When realNameInfo is absent, the name, sex and ID card already stored stay as
                // they were.
                JSONObject realNameInfo = jsonObject.getJSONObject("realNameInfo");
                if (realNameInfo != null) {
                    userRepository.setName(realNameInfo.getString("name"));
                    // Only a gender of "1" maps to 男; any other value, including a missing one,
                    // maps to 女.
                    userRepository.setSex("1".equals(realNameInfo.getString("gender")) ? "男" : "女");
                    userRepository.setIDCard(realNameInfo.getString("idCardNo"));
                }

                // When bindSmkInfo is absent, the stored citizen card is kept, so showTrafficCard
                // below shows the earlier value.
                JSONObject bindSmkInfo = jsonObject.getJSONObject("bindSmkInfo");
                if (bindSmkInfo != null) {
                    userRepository.setCitizenCard(bindSmkInfo.getString("smkCardNo"));
                }


                userRepository.setPhone(jsonObject.getString("mobile"));
                // Authentication is true only when isRealName is exactly "0"; a missing or other
                // value gives false.
                userRepository.setAuthenticationStatus("0".equals(jsonObject.getString("isRealName")));

                userRepository.update();

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.hideLoadingDialog();
                        // Reads the card back from the repository after update, so the screen
                        // shows exactly what was just stored.
                        riverAccountRechargeView.showTrafficCard(userRepository.getCitizenCard());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showToast(message);

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Login status is cleared and committed before the login view is shown, so that
                // screen sees the user as logged out.
                userRepository.setLoginStatus(false);

                userRepository.update();

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showLoginView();

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void loadRiverAccountBalance() {
        Map<String, Object> params = new HashMap<>();

        params.put("source", "1002");

        riverAccountRechargeView.showLoadingDialog();

        remoteRepository.asynchronousRequest("/v1/smkCard/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // These defaults remain when accs is missing or contains no entry of kind "30", so
                // the view then gets 0 and false.
                long riverAccountBalance = 0;
                boolean hasRiverAccount = false;
                JSONArray accs = jsonObject.getJSONArray("accs");
                if (accs != null) {
                    for (int index = 0; index < accs.size(); index++) {
                        JSONObject acc = accs.getJSONObject(index);
                        String accountType = acc.getString("accKind");
                        // If several entries have kind "30", the last one wins: for
                        // [{"accKind":"30","bal":500},{"accKind":"10","bal":9},{"accKind":"30","bal":200}]
                        // the result is true and 200.
                        if ("30".equals(accountType)) {
                            hasRiverAccount = true;
                            // fastjson's getLongValue returns 0 when bal is missing, so a kind-30
                            // entry without bal shows a zero balance with hasAccount true.
                            riverAccountBalance = acc.getLongValue("bal");
                        }
                    }
                }

                // The loop reassigns the originals, so these final copies are needed for the
                // Runnable to capture them.
                final long finalRiverAccountBalance = riverAccountBalance;
                final boolean finalHasRiverAccount = hasRiverAccount;
                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.hideLoadingDialog();

                        riverAccountRechargeView.showRiverAccountBalance(finalRiverAccountBalance, finalHasRiverAccount);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.hideLoadingDialog();

                        riverAccountRechargeView.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);

                userRepository.update();

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showLoginView();

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void executePreRecharge(final String deviceId, final String trafficCard, final long rechargeAmount, final String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", trafficCard);
        // accKind "30" is the same account kind the balance lookup looks for and that createOrder
        // sends.
        params.put("accKind", "30");
        params.put("amount", rechargeAmount);
        params.put("rechargePay", payType);

        riverAccountRechargeView.showLoadingDialog();

        remoteRepository.asynchronousRequest("/v1/recharge/isRechargeAllow", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Both values are read on the callback thread and captured for use on the UI
                // thread.
                final String status = jsonObject.getString("status");
                final String message = jsonObject.getString("msg");

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.hideLoadingDialog();

                        // Only status "00" goes on to ordering; a missing status counts as refusal
                        // and shows msg, which may itself be null.
                        if (!"00".equals(status)) {
                            riverAccountRechargeView.showToast(message);
                        } else {
                            // Runs on the UI thread after the dialog is hidden; createOrder shows
                            // it again for the second request.
                            createOrder(deviceId, trafficCard, rechargeAmount, payType);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showToast(message);

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);

                userRepository.update();

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showLoginView();

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void createOrder(String deviceId, String trafficCard, long rechargeAmount, final String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", trafficCard);
        params.put("accKind", "30");
        params.put("deviceId", deviceId);
        params.put("subject", "交通环保卡专用账户充值");
        // The order body carries the card number, the same value as cardNo.
        params.put("body", trafficCard);
        if ("01".equals(payType)) {
            params.put("channelId", "ALI_PAY");
        } else {
            params.put("channelId", "WX_APP");      //微信 支付为WX_APP ,支付宝支付为ALI_PAY
        }
        // Same source value that loadRiverAccountBalance sends.
        params.put("source", "1002");
        params.put("amount", rechargeAmount);

        riverAccountRechargeView.showLoadingDialog();

        remoteRepository.asynchronousRequest("/v1/recharge/createOrder", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // threeParams is kept as raw text and also parsed for payOrderId, whatever payType
                // is, so both results exist before the branch below.
                final String wechatJson = jsonObject.getString("threeParams");
                JSONObject wechatObj = JSONObject.parseObject(jsonObject.getString("threeParams"));
                final String alipayOrderId = wechatObj.getString("payOrderId");

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.hideLoadingDialog();

                        // This repeats the "01" test used for channelId, so the payment started
                        // always matches the channel the order was created with.
                        if ("01".equals(payType)) {     //支付宝走alipayOrderId
                            riverAccountRechargeView.requestAlipay(alipayOrderId);
                        } else {      //微信走wechatJson
                            riverAccountRechargeView.requestWechatpay(wechatJson);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                 ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showToast(message);

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Same token-expiry handling as the other requests: the user is logged out, then
                // the login view is shown.
                userRepository.setLoginStatus(false);

                userRepository.update();

                ((RiverAccountRechargeActivity) riverAccountRechargeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        riverAccountRechargeView.showLoginView();

                        riverAccountRechargeView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
