/*
 * Drives the home screen. It routes screen requests by login and real-name state, loads three
 * kinds of platform messages, checks for a newer app version and downloads the package. Network
 * answers arrive through RemoteRepository callbacks, and each callback hands its results to the
 * view inside runOnUiThread, which requires homeView to be a HomeFragment. On a refresh the
 * content loads chain: notice banners, then on success the notice line, then activity banners. A
 * failure or expired token stops the chain and ends the pull-to-refresh as failed. User state is
 * read from and written to the UserRepository instance.
 */
package com.belnovan.yinchuan.app.home;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.apkmodule.DownloadApkService;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

class HomePresenter implements HomeContact.Presenter {
    /**
     * Every callback also casts this to HomeFragment, so a View of any other class fails with
     * ClassCastException once a response arrives.
     */
    private HomeContact.View homeView;
    /**
     * Both repositories come from getInstance() once, here. User state written below lives in that
     * repository, not in this presenter.
     */
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    HomePresenter(HomeContact.View homeView) {
        this.homeView = homeView;
        this.remoteRepository = RemoteRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
    }

    @Override
    public void openActivity(int activity) {
        // Gate order: a user who is not logged in always goes to login. A logged-in APPLY_REGISTER
        // request skips the real-name check. Any other code needs real-name status, or the
        // authentication screen opens instead. Example: a logged-in user without real-name status
        // sending code 2 gets showCitizenCardAuthActivity, not the trade query screen.
        if(userRepository.isLoginStatus()) {
            // APPLY_REGISTER is answered asynchronously. The screen is chosen only after
            // loadUserInfo reads the server's isApply value.
            if(activity == HomeContact.View.APPLY_REGISTER){
                loadUserInfo(true);
            }else {
                //实名认证
                if (userRepository.isAuthenticationStatus()) {
                    // A code with no matching case falls through the switch and opens nothing.
                    switch (activity) {
                        case HomeContact.View.MESSAGE_LIST_ACTIVITY://消息中心
                            homeView.showMessageListActivity();
                            break;
                        case HomeContact.View.ACCOUNT_DETAIL_ACTIVITY://账号明细
                            homeView.showAccountDetailActivity();
                            break;
                        case HomeContact.View.TRADE_QUERY_ACTIVITY://交易查询
                            homeView.showTradeQueryActivity();
                            break;
                        case HomeContact.View.TEMPORARY_LOSS_ACTIVITY://临时挂失
                            homeView.showTemporaryLossActivity();
                            break;
                        case HomeContact.View.TRAFFIC_CARD_INFO_ACTIVITY://交通卡信息
                            homeView.showTrafficCardInfoActivity();
                            break;
                        case HomeContact.View.RIVER_ACCOUNT_RECHARGE_ACTIVITY:
                            homeView.showRiverAccountRechargeActivity();
                            break;
                        case HomeContact.View.ORDER_LIST_ACTIVITY:
                            homeView.showOrderListActivity();
                            break;
                        case HomeContact.View.PROVIDENT_FUND_ACTIVITY://公积金缴纳
                            homeView.showProvidentFundActivity();
                            break;
                        case HomeContact.View.NFC_ACTIVITY://NFC
                            homeView.showNFCActivity();
                            break;
                        case HomeContact.View.WALLET_RECHARGE_ACTIVITY://钱包充值
                            homeView.showWalletRechargeActivity();
                            break;
                    }
                } else {
                    //跳转进行认证
                    homeView.showCitizenCardAuthActivity();
                }
            }
        }else{
            homeView.showLoginView();
        }
    }

    //更新用户信息
    public void loadUserInfo(final boolean openApply) {
        Map<String, Object> params = new HashMap<>();
        // The loading dialog opened here is hidden on each of the three callback paths.
        homeView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.d("个人信息","loaded");
                //实名认证信息
                JSONObject realNameInfo = response.getJSONObject("realNameInfo");
                // realNameInfo and bindSmkInfo are optional. When one is absent, the stored name,
                // gender, ID number or card number keep their previous values.
                if (realNameInfo != null) {
                    userRepository.setName(realNameInfo.getString("name"));//姓名
                    // Only the exact string "1" selects the first literal. Any other value,
                    // including a missing gender, selects the second.
                    userRepository.setSex("1".equals(realNameInfo.getString("gender")) ? "男" : "女");//性别
                    userRepository.setIDCard(realNameInfo.getString("idCardNo"));//身份证号
                }

                //绑定市民卡信息
                JSONObject jsonBindSmkInfo = response.getJSONObject("bindSmkInfo");
                if(jsonBindSmkInfo != null) {
                    userRepository.setCitizenCard(jsonBindSmkInfo.getString("smkCardNo"));//市民卡号
                }

                // Unlike the optional sections, the phone is overwritten on every success, with
                // null if mobile is absent.
                userRepository.setPhone(response.getString("mobile"));//绑定手机号码

                //实名认证状态
                userRepository.setAuthenticationStatus("0".equals(response.getString("isRealName")));

                //是否申请过公积金查询服务 0：已申请 1：未申请
                userRepository.setIsApply(response.getString("isApply"));
                // Saved before switching threads, so the UI step reads the values just written.
                userRepository.update();
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();

                        String isApply = userRepository.getIsApply();
                        Log.d("isApply","isApply = "+isApply);
                        // isApply "0" opens the query screen and "1" the application screen.
                        // Example: " 1 " trims to "1" and opens the application screen. Null or
                        // any other value opens nothing; only the dialog is hidden.
                        if(openApply && isApply != null) {
                            if ("0".equals(isApply.trim())) {//已经申请过公积金
                                homeView.queryApplyRegisterActivity();
                            } else if ("1".equals(isApply.trim())) {
                                homeView.applyRegisterActivity();
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The logout is saved before the login view shows, so later openActivity calls
                // also route to login until the user signs in again.
                userRepository.setLoginStatus(false);
                userRepository.update();

                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showLoginView();
                    }
                });
            }
        });
    }

    @Override
    public void loadNoticeBanners() {
        // Requests page 1 with up to 5 items of type "0". Each item is reshaped into a map with
        // title, img_url and url keys, so the JSON key imgUrl reaches the view as img_url.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "0");
        params.put("pageNum", 1);
        params.put("pageSize", 5);

        homeView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                final List<Map<String, Object>> noticeBanners = new ArrayList<>();
                JSONArray previewNotices = response.getJSONArray("list");
                for (int i = 0; i < previewNotices.size(); i++) {
                    Map<String, Object> previewNotice = new HashMap<>();
                    JSONObject object = previewNotices.getJSONObject(i);
                    previewNotice.put("title", object.getString("title"));
                    previewNotice.put("img_url", object.getString("imgUrl"));
                    previewNotice.put("url", object.getString("url"));
                    noticeBanners.add(previewNotice);
                }

                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        // The banners are shown before the next request starts, so the notice
                        // banners appear even if a later load fails.
                        homeView.showNoticeBanners(noticeBanners);

                        // Starts the next link of the chain only after this step succeeds. The
                        // failure callbacks below never call it.
                        loadNotices();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the toast, the pull-to-refresh is ended with a failed state, so
                        // the refresh indicator does not wait for the rest of the chain.
                        homeView.hideLoadingDialog();
                        homeView.showToast(message);

                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike loadUserInfo, an expired token here changes no login state. It
                        // only hides the dialog and ends the refresh as failed.
                        homeView.hideLoadingDialog();
                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    @Override
    public void loadNotices() {
        // Same endpoint as the banners, but type "1" and pageSize 1, so at most one notice is
        // fetched. Entries carry only title and url, with no image.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("pageNum", 1);
        params.put("pageSize", 1);

        homeView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                final List<Map<String, Object>> notices = new ArrayList<>();
                JSONArray previewNotices = response.getJSONArray("list");
                for (int i = 0; i < previewNotices.size(); i++) {
                    Map<String, Object> previewNotice = new HashMap<>();
                    JSONObject object = previewNotices.getJSONObject(i);
                    previewNotice.put("title", object.getString("title"));
                    previewNotice.put("url", object.getString("url"));
                    notices.add(previewNotice);
                }

                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showNotices(notices);

                        // Final link: activity banners load only after the notice line succeeded.
                        loadActivityBanners();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showToast(message);
                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    @Override
    public void loadActivityBanners() {
        // Type "2", page 1, up to 5 items, mapped into the same three keys as the notice banners.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("pageNum", 1);
        params.put("pageSize", 5);

        homeView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNoticesInfo", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                final List<Map<String, Object>> activityBanners = new ArrayList<>();
                JSONArray previewNotices = response.getJSONArray("list");
                for (int i = 0; i < previewNotices.size(); i++) {
                    Map<String, Object> previewNotice = new HashMap<>();
                    JSONObject object = previewNotices.getJSONObject(i);
                    previewNotice.put("title", object.getString("title"));
                    previewNotice.put("img_url", object.getString("imgUrl"));
                    previewNotice.put("url", object.getString("url"));
                    activityBanners.add(previewNotice);
                }

                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        // Last step of the chain; its success path shows the banners and starts no
                        // further request.
                        homeView.showActivityBanners(activityBanners);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showToast(message);
                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        ((HomeFragment) homeView).smartRefreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    @Override
    public void checkUpdate(final int currentVersion) {
        Map<String, Object> params = new HashMap<>();
        homeView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNewVersionApp", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                // versionId. The parse runs before the UI step is posted.
                final int newVersion = Integer.parseInt(response.getString("versionId"));
                final String name = response.getString("name");
                final String updateContent = response.getString("issue");

                LogUtil.d("newVersion:"+newVersion+",currentVersion="+currentVersion);
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        // An equal version counts as up to date; no message is shown in that case.
                        if(newVersion > currentVersion){
                            //显示是否下载是否升级
                            homeView.confirmDownloadApk(""+name,updateContent);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((HomeFragment) homeView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.hideLoadingDialog();
                        homeView.showToast(message);
                    }
                });
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Handle for the running download, returned by x.http().get. It keeps only the request from
     * the latest downloadApk call.
     */
    private Callback.Cancelable cancelable;
    @Override
    public void downloadApk() {
        // Downloads the package from DownloadApkService.URL to a fixed path under
        // DEFAULT_SAVE_FILE_PATH, named NAME, and mirrors progress in a notification. onStarted
        // opens it at 0 of 100 and onLoading updates it while bytes arrive. Success closes it and
        // starts installation; an error or cancellation closes it with the error variant.
        RequestParams params = new RequestParams(DownloadApkService.URL);
        params.setSaveFilePath(DownloadApkService.DEFAULT_SAVE_FILE_PATH + File.separator + DownloadApkService.NAME);
        params.setCancelFast(true);//是否可以被立即停止.
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            Boolean canceled = false;
            @Override
            public void onSuccess(File result) {
                Log.e("SettingPresenter", "onSuccess(SettingPresenter.java:221)");
                // The notification closes before installApk, so installation begins with the
                // progress display already gone.
                homeView.closeNotification();
                // Runs only after the file is fully written to the save path set above.
                homeView.installApk();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("SettingPresenter", "onError(SettingPresenter.java:229)"+ex.getMessage());
                // Error and cancellation share one view call, so the view cannot tell them apart.
                homeView.closeNotificationErr();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("SettingPresenter", "onCancelled(SettingPresenter.java:235)"+cex.getMessage());
                homeView.closeNotificationErr();
            }

            @Override
            public void onFinished() {
                Log.e("SettingPresenter", "onFinished(SettingPresenter.java:241)");
            }

            @Override
            public void onWaiting() {
                Log.e("SettingPresenter", "onWaiting(SettingPresenter.java:247)");
            }

            @Override
            public void onStarted() {
                Log.e("SettingPresenter", "onStarted(SettingPresenter.java:253)");
                //进入到方法之后即为文件下载的开始. 我们在这个开始的方法中进行初始化进度条
                homeView.showNotification(100,0);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Updates only while isDownloading is true. Progress reports with it false are
                // skipped.
                if (isDownloading) {//判断是否在下载.
                    // total and current are byte counts narrowed to int, so the bar's max becomes
                    // the file size. Example: 2,000,000 of 5,000,000 bytes fills the bar to 40
                    // percent.
                    homeView.progressNotification(Long.valueOf(total).intValue(),Long.valueOf(current).intValue());
                    Log.e("SettingPresenter", "onLoading(SettingPresenter.java:261)"+"下载中,total="+total+",current="+current);
                }
            }
        });
    }

}
