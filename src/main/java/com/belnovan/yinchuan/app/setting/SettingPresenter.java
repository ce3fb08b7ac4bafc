/*
 * Drives the settings screen. It reads login and authentication state from UserRepository to gate
 * navigation, and sends logout and update-check requests through RemoteRepository. It also
 * measures and empties the picasso-cache folder inside the app cache directory, and downloads a
 * new APK with xUtils while reporting progress. Every result goes back through the one
 * SettingContact.View; the remote callbacks cast it to SettingActivity and the cache methods cast
 * it to Context, so the view must be that activity. Remote results are posted to the UI thread
 * before they touch the view, and a token-expired reply clears the stored login and shows the
 * login view.
 */
package com.belnovan.yinchuan.app.setting;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.apkmodule.DownloadApkService;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

class SettingPresenter implements SettingContact.Presenter {

    private SettingContact.View settingView;
    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    /**
     * Handle to the APK download that xUtils returns. Each downloadApk call replaces it.
     */
    private Callback.Cancelable cancelable;

    /**
     * Pushes the current login state to the view at once, so the view must accept calls by the
     * time the presenter is built.
     */
    SettingPresenter(SettingContact.View settingView) {
        this.settingView = settingView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
        settingView.showLoginStatus(userRepository.isLoginStatus());
    }

    @Override
    public void openActivity(int activityType) {
        // A logged-out user always gets the login view, whatever activityType was asked for. A
        // logged-in user with an unknown type gets no response at all.
        if (userRepository.isLoginStatus()) {
            switch (activityType) {
                case SettingContact.View.FORGOT_PASSWORD_ACTIVITY:
                    settingView.showForgotPasswordActivity();
                    break;
                case SettingContact.View.MODIFY_PASSWORD_ACTIVITY:
                    // Changing the password needs a verified identity; without one, the user is
                    // sent to citizen card authentication instead. Resetting the service password
                    // below follows the same rule.
                    if (userRepository.isAuthenticationStatus()) {
                        settingView.showModifyPasswordActivity();
                    } else {
                        settingView.showCitizenCardAuthActivity();
                    }
                    break;
                case SettingContact.View.RESET_SERVICEPWD_ACTIVITY:
                    if (userRepository.isAuthenticationStatus()) {
                        settingView.showResetServicePwdActivity();
                    } else {
                        settingView.showCitizenCardAuthActivity();
                    }
                    break;
                case SettingContact.View.CHANGE_PHONE_ACTIVITY:
                    settingView.showChangePhoneActivity();
                    break;
                default:
                    break;
            }
        } else {
            settingView.showLoginView();
        }
    }

    @Override
    public void logout(String deviceId) {
        // Posts the device id to the auth delete endpoint. The stored login flag is cleared only
        // on success or token expiry, so a failed request leaves the user logged in.
        Map<String, Object> params = new HashMap<>();
        params.put("loginSource", "1002");
        params.put("deviceId", deviceId);
        // The loading dialog opened here is hidden in each of the three outcomes.
        settingView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/auth/delete", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // The logged-out state is saved to the repository before the UI is told, so
                // anything reading it afterwards sees the change.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.showLogoutSuccess();
                        settingView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.showToast(message);
                        settingView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.showLoginView();
                        settingView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Sums the byte lengths of the plain files directly inside picasso-cache, without walking
     * subfolders, and reports the total in megabytes. If the folder is absent, the total is 0
     * bytes.
     */
    public void calculateCacheSize() {
        long size = 0;
        File cacheDir = ((Context) settingView).getCacheDir();
        File dir = new File(cacheDir.getPath() + "/picasso-cache");
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (File f : fileList) {
                if (f.isFile()) {
                    size += f.length();
                }
            }
        }
        // Divides by 1024×1024 to two decimals with half-down rounding. For example, 1572864 bytes
        // becomes 1.50, shown as "1.50M", and an empty cache shows "0.00M".
        BigDecimal bytes = new BigDecimal(size + "");
        BigDecimal bytesPerKilobyte = new BigDecimal("1024" + "");
        BigDecimal kilobytesPerMegabyte = new BigDecimal("1024" + "");

        settingView.showCacheSize(bytes.divide(bytesPerKilobyte.multiply(kilobytesPerMegabyte), 2, BigDecimal.ROUND_HALF_DOWN).toString() + "M");
    }

    /**
     * Deletes each entry in picasso-cache, then shows only the bytes of entries that could not be
     * deleted. A full clear therefore reports "0.00M".
     */
    public void clearCacheSize() {
        long size = 0;
        File cacheDir = ((Context) settingView).getCacheDir();
        File dir = new File(cacheDir.getPath() + "/picasso-cache");
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (File f : fileList) {
                if (!f.delete())
                    size += f.length();
            }
        }
        // Uses the same megabyte conversion and format as calculateCacheSize.
        BigDecimal bytes = new BigDecimal(size + "");
        BigDecimal bytesPerKilobyte = new BigDecimal("1024" + "");
        BigDecimal kilobytesPerMegabyte = new BigDecimal("1024" + "");

        settingView.showCacheSize(bytes.divide(bytesPerKilobyte.multiply(kilobytesPerMegabyte), 2, BigDecimal.ROUND_HALF_DOWN).toString() + "M");
    }


    @Override
    public void checkUpdate(final int currentVersion) {
        Map<String, Object> params = new HashMap<>();
        settingView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/getNewVersionApp", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // versionId must be a decimal integer string; anything else makes parseInt throw
                // inside the success callback.
                final int newVersion = Integer.parseInt(data.getString("versionId"));
                data.getString("url");
                final String name = data.getString("name");
                final String updateContent = data.getString("issue");
                LogUtil.d("newVersion:" + newVersion + ",currentVersion=" + currentVersion);
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.hideLoadingDialog();
                        // An equal or older server version counts as no update. With
                        // currentVersion 12, a server value of 12 shows the not-found message, and
                        // 13 opens the download prompt.
                        if (newVersion <= currentVersion) {
                            settingView.showNotFindNewVersion();
                        } else {
                            // Concatenating with an empty string turns a missing name into the
                            // text "null" instead of passing null.
                            settingView.confirmDownloadApk(""+name,updateContent);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.showToast(message);
                        settingView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Token expiry logs the user out locally, the same way logout does.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((SettingActivity) settingView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingView.showLoginView();
                        settingView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void downloadApk() {
        // Starts an xUtils GET for the APK and saves it as yinchuansmk.apk under
        // DownloadApkService's save path. The server base comes from the yinchuan.web_url system
        // property, with a built-in fallback.
        RequestParams params = new RequestParams(System.getProperty("yinchuan.web_url", "http://203.0.113.10:8081") + "/api/version/filedownload");
        params.setSaveFilePath(DownloadApkService.DEFAULT_SAVE_FILE_PATH + File.separator + "yinchuansmk.apk");
        params.setCancelFast(true);
        Callback.ProgressCallback<File> fileCallBack = new Callback.ProgressCallback<File>() {

            Boolean canceled = false;

            @Override
            public void onSuccess(File result) {
                // 下载成功返回的文件
                Log.e("SettingPresenter", "onSuccess(SettingPresenter.java:221)");
                // The progress notification is closed before installation is requested. Errors and
                // cancellation close it through closeNotificationErr instead.
                settingView.closeNotification();
                settingView.installApk();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("SettingPresenter", "onError(SettingPresenter.java:229)" + ex.getMessage());
                settingView.closeNotificationErr();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("SettingPresenter", "onCancelled(SettingPresenter.java:235)" + cex.getMessage());
                settingView.closeNotificationErr();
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
                // The notification starts at 0 of 100 until the first onLoading call supplies real
                // byte counts.
                settingView.showNotification(100,0);
            }


            // 下载的时候不断回调的方法
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only progress reported while isDownloading is true reaches the notification.
                if(isDownloading){
                    settingView.progressNotification(Long.valueOf(total).intValue(), Long.valueOf(current).intValue());
                    Log.e("SettingPresenter", "onLoading(SettingPresenter.java:261)" + "下载中" +",total="+total +",current="+ current);
                }
            }
        };
        // 开始下载
        cancelable = x.http().get(params, fileCallBack);

    }

}
