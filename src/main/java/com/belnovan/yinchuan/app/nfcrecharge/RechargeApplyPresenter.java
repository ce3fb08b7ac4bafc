/*
 * Drives the NFC card-write stage of a recharge through four server calls on the remote
 * repository. isRechargeAllow checks the card and, when allowed, chains into listWaitWriteOrder.
 * That call either closes the screen when no order waits, or shows the first waiting order's
 * amount and id. getMAC2 exchanges the card's MAC1 data for a MAC2 and time that go to view.write,
 * and rechargeConfirm reports the write's TAC and state. Each call shows a loading dialog first,
 * and each callback posts its view updates through runOnUiThread, which needs the view to be a
 * RechargeApplyActivity.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class RechargeApplyPresenter implements RechargeApplyContact.Presenter {

    /**
     * Every runOnUiThread call below casts this to RechargeApplyActivity, so passing any other
     * View implementation throws a ClassCastException.
     */
    private RechargeApplyContact.View view;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * Both repositories come from their getInstance methods rather than from injection.
     */
    public RechargeApplyPresenter(RechargeApplyContact.View view) {
        this.view = view;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void getMAC2(final Mac2DTO mac2DTO) {

        Map<String, Object> params = new HashMap<>();
        params.put("cardtradeno", mac2DTO.getCardtradeno());
        // Scales the card's balance by 100 and rounds to a whole number half up; a balance of
        // 12.34 is sent as 1234.
        params.put("cardBeforeAmt", new BigDecimal(mac2DTO.getCardBeforeAmt()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP));
        params.put("cardRandom", mac2DTO.getCardRandom());
        params.put("tradetype", mac2DTO.getTradetype());
        params.put("psamcardno", mac2DTO.getPsamcardno());
        params.put("walletid", mac2DTO.getWalletid());
        params.put("amount", mac2DTO.getAmount());
        params.put("payOrderId", mac2DTO.getPayOrderId());
        params.put("mac1", mac2DTO.getMac1());

        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        // Callbacks of this listener may run off the UI thread, which is why each one posts its
        // view work back through runOnUiThread.
        remoteRepository.asynchronousRequest("/v1/recharge/mac1ChangeMac2", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();

                    }
                });

                // goodParam holds JSON as a string, so it is parsed again to read mac2 and time.
                final String mac2 = JSONObject.parseObject(data.getString("goodParam")).getString("mac2");
                final String time = JSONObject.parseObject(data.getString("goodParam")).getString("time");

                // Anything other than an 8-character mac2 and a 14-character time counts as a
                // failed fetch, so write is never called with them.
                if (mac2 == null || time == null || mac2.length() != 8 || time.length() != 14) {
                    ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.showErrorMsg("获取写卡数据失败");
                        }
                    });
                } else {
                    ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.write(mac2, time, mac2DTO);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showToast(message);
                    }
                });

            }

            @Override
            public void onTokenExpired() {
                // The login flag is cleared and the repository updated before the login view is
                // shown, here and in each later token-expiry callback.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });

    }

    @Override
    public void rechargeConfirm(final Mac2DTO mac2DTO) {

        Map<String, Object> params = new HashMap<>();
        params.put("cardtradeno", mac2DTO.getCardtradeno());
        // Same scaling by 100 as in getMAC2; this request carries tac and state in place of mac1.
        params.put("cardBeforeAmt", new BigDecimal(mac2DTO.getCardBeforeAmt()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP));
        params.put("cardRandom", mac2DTO.getCardRandom());
        params.put("tradetype", mac2DTO.getTradetype());
        params.put("psamcardno", mac2DTO.getPsamcardno());
        params.put("walletid", mac2DTO.getWalletid());
        params.put("amount", mac2DTO.getAmount());
        params.put("tac", mac2DTO.getTac());
        params.put("state", mac2DTO.getState());
        params.put("payOrderId", mac2DTO.getPayOrderId());

        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/recharge/confirmWallet", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        // The outcome depends on the state from the request, not on the reply.
                        // "00" closes the screen, and any other state, including null, asks for
                        // another write even though the server accepted the report.
                        if("00".equals(mac2DTO.getState())) {
                            view.finishActivity();
                        }else{
                            view.tipWriteAgain();
                        }

                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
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
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });


    }

    @Override
    public void isRechargeAllow(String cardInfoJson, final String cardNo, String amount, String rechargePay) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardInfoJson", cardInfoJson);
        params.put("cardNo", cardNo);
        // accKind is always sent as "01".
        params.put("accKind", "01");
        params.put("amount", amount);
        params.put("rechargePay", rechargePay);

        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/recharge/isRechargeAllow", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(final JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                    }
                });

                // Status "00" moves straight to the waiting-order query, which shows its own
                // loading dialog. Any other status, including a missing one, shows the server's
                // msg as a toast.
                if("00".equals(data.getString("status"))){//充值允许，继续查询待写卡订单
                    listWaitWriteOrder(cardNo);
                }else{
                    ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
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
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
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
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                        view.showLoginView();
                    }
                });
            }
        });

    }

    @Override
    public void listWaitWriteOrder(String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        // Both values are sent as strings, so only the first page of up to 10 orders is requested.
        params.put("pageNum", "1");
        params.put("pageSize", "10");

        LogUtil.d("ReqJson:" + JSON.toJSONString(params));
        ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showLoadingDialog();
            }
        });
        remoteRepository.asynchronousRequest("/v1/recharge/listWaitForOrder", params, new RemoteRepository.OnResponseListener() {

            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d("responseJson:" + data.toJSONString());

                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingDialog();
                    }
                });

                // size is compared as text, so only exactly "0" closes the screen. A missing size
                // falls to the else branch, which expects a non-empty list.
                if("0".equals(data.getString("size"))){
                    ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.finishActivity();
                        }
                    });

                }else{
                    String list = data.getString("list");
                    // Only the first waiting order is read; any others in the page are ignored.
                    Object order = JSONObject.parseArray(list).get(0);
                    LogUtil.d("order:" + order.toString());
                    // The order is turned back into text and parsed again so that amount and
                    // payOrderId can be read as strings.
                    final String amount = JSONObject.parseObject(order.toString()).getString("amount");
                    final String payOrderId = JSONObject.parseObject(order.toString()).getString("payOrderId");

                    ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoadingDialog();
                            view.showDialog(amount, payOrderId);

                        }
                    });
                }

            }

            @Override
            public void onFailure(final String message) {
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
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
                ((RechargeApplyActivity)view).runOnUiThread(new Runnable() {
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
