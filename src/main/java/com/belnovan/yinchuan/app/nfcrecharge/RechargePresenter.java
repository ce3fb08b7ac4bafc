/*
 * Runs the server calls for the card recharge screen. Each public method builds a parameter map,
 * logs it, posts the loading dialog and sends an asynchronous request through RemoteRepository,
 * then passes the reply back to the view on its UI thread. When the server returns status "00",
 * isRechargeAllow goes on to call listWaitWriteOrder, which either lets the view continue or
 * offers the first pending order. createOrder and listWaitWriteOrder both write the order's amount
 * and payOrderId to SPUtils under the same keys. Every token-expired reply marks the user logged
 * out and opens the login view.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class RechargePresenter implements RechargeContact.Presenter {
    /**
     * Must be a RechargeActivity: every UI update casts it to reach runOnUiThread, so any other
     * View implementation throws ClassCastException on the first call.
     */
    private RechargeContact.View view;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * Only the view comes from the caller; both repositories are fetched through getInstance at
     * construction.
     */
    public RechargePresenter(RechargeContact.View view) {
        this.view = view;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void isRechargeAllow(final String cardInfoJson, final String cardNo,
                                final String amount, final String rechargePay) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardInfoJson", cardInfoJson);
        params.put("cardNo", cardNo);
        // accKind is sent as the fixed string "01", both here and in createOrder.
        params.put("accKind", "01");
        params.put("amount", amount);
        params.put("rechargePay", rechargePay);
        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeActivity) view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        // The request is asynchronous, so the method returns at once and one of the three listener
        // callbacks carries the outcome.
        remoteRepository.asynchronousRequest("/v1/recharge/isRechargeAllow", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The hide is posted before the status check, so on the allowed path the
                        // show posted by listWaitWriteOrder comes after it and the dialog
                        // reappears for the second request.
                        view.hideLoadingDialog();
                    }
                });
                // Only the exact string "00" counts as allowed; a missing status or any other code
                // ends the flow with the server's msg shown as a toast.
                if ("00".equals(data.getString("status"))) {
                    /**
                     * 可以充值
                     */
                    listWaitWriteOrder(cardNo);
                } else {
                    ((RechargeActivity) view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.showToast(data.getString("msg"));
                        }
                    });

                }
            }

            @Override
            public void onFailure(final String message) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Login state is cleared and saved on the callback's thread before the login view
                // is posted to the UI thread.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });
    }

    /**
     * Asks the server to create a payment order and passes the returned payment data to the view;
     * deviceId is only sent in the request.
     */
    @Override
    public void createOrder(final String cardNo, final String channelId, final String amount, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("accKind", "01");
        params.put("deviceId", deviceId);
        params.put("subject", "公交电子钱包充值");
        params.put("body", "公交电子钱包充值");
        //ALI_APP支付宝，WX_APP微信
        params.put("channelId", channelId);
        params.put("source", "1002");
        params.put("amount", amount);
        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeActivity) view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/recharge/createOrder", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                    }
                });
                LogUtil.d("responseJson:" + data.toJSONString());
                // The amount handed on is read from the server's payOrderInfo, not taken from the
                // amount argument, which this local shadows; payOrderInfo is parsed once for each
                // field.
                final String amount = JSONObject.parseObject(data.getString("payOrderInfo")).getString("amount");
                final String payOrderId = JSONObject.parseObject(data.getString("payOrderInfo")).getString("payOrderId");
                // threeParams is used in two forms: WX_APP receives the raw JSON string, and every
                // other channel receives only its payOrderId field. It is parsed as an object on
                // both paths, before the channel is checked.
                final String wechatJson = data.getString("threeParams");
                final String alipayOrderId = JSONObject.parseObject(data.getString("threeParams")).getString("payOrderId");
                // listWaitWriteOrder writes the same keys, so whichever reply is handled last
                // decides the stored order.
                SPUtils.getInstance().put("amount", amount, true);
                SPUtils.getInstance().put("payOrderId", payOrderId, true);
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        // channelId must be non-null because equals is called on it. For example,
                        // "WX_APP" calls requestWechatpay(threeParams, amount, payOrderId), while
                        // "ALI_APP" or any other value calls requestAlipay with
                        // threeParams.payOrderId.
                        if (channelId.equals("WX_APP")) {
                            view.requestWechatpay(wechatJson, amount, payOrderId);
                        } else {
                            view.requestAlipay(alipayOrderId);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });

            }
        });
    }


    /**
     * Fetches the first page, at most ten entries, of the card's waiting orders. With none it lets
     * the view go on through showView; otherwise it offers the first entry through showDialog.
     */
    @Override
    public void listWaitWriteOrder(final String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        // Paging values are sent as strings, and only page 1 is ever requested.
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeActivity) view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/recharge/listWaitForOrder", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                    }
                });
                // size is compared as a string, so only "0" means empty. For size "2" with list
                // [{"amount":"10","payOrderId":"P1"},…] the code stores "10" and "P1" and calls
                // showDialog("10", "P1").
                if ("0".equals(data.getString("size"))) {
                    ((RechargeActivity) view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.showView();
                        }
                    });
                } else {
                    String list = data.getString("list");
                    // Only index 0 is read. Whenever size is not "0", list must be a JSON array
                    // with at least one element, or get(0) throws.
                    Object order = JSONObject.parseArray(list).get(0);
                    LogUtil.d("order:" + order.toString());
                    // The element is turned back into text and parsed again for each field it
                    // supplies.
                    final String amount = JSONObject.parseObject(order.toString()).getString("amount");
                    final String payOrderId = JSONObject.parseObject(order.toString()).getString("payOrderId");
                    // These are the same SPUtils keys that createOrder writes, so any earlier
                    // values are overwritten.
                    SPUtils.getInstance().put("amount", amount, true);
                    SPUtils.getInstance().put("payOrderId", payOrderId, true);
                    ((RechargeActivity) view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.showDialog(amount, payOrderId);
                        }
                    });
                }
            }

            // A transport or server failure posts the hide and shows the message as given by
            // RemoteRepository.
            @Override
            public void onFailure(final String message) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // As in the other requests, the logged-out state is saved before the login view is
                // requested.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });
    }

    /**
     * 获取elf随机数
     */
    @Override
    public void modifyMainTypeMac(String cardNo) {
        // Sends only the card number to the modifyMainTypeMac endpoint; failure and token expiry
        // are handled in the same way as in the recharge requests.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeActivity) view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/smkCard/modifyMainTypeMac", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

            }

            @Override
            public void onFailure(final String message) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Token expiry here also clears and saves the login state before posting the login
                // view.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });

    }

    /**
     * desc:获取elf信息
     */
    @Override
    public void getModifyMainTypeMac(String cardNo, String random, String flag, String factor, String cmd) {
        // All five arguments are passed unchanged as request fields; none of them is checked or
        // changed here.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("random", random);
        params.put("flag", flag);
        params.put("factor", factor);
        params.put("cmd", cmd);
        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeActivity) view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/smkCard/getModifyMainTypeMac", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

            }

            @Override
            public void onFailure(final String message) {
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in the other requests, the failure message is shown as a toast after
                        // the dialog is hidden.
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Token expiry marks the user logged out and saves that state before the login
                // view opens.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeActivity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });
    }
}
