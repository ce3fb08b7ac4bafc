/*
 * Settings screen: it shows the cache size and login status, opens account pages, checks for and
 * installs app updates, and logs out. onCreate binds the views, builds the Dagger component with
 * this activity as the view, and only then asks the presenter for the cache size. Clicks are
 * either handled here with intents or delegated to the injected SettingPresenter, and the View
 * methods below are the callbacks this screen implements. Update downloads report through a single
 * notification id. MPermissions routes the permission result for code 101 to requestSuccess or
 * requestFail.
 */
package com.belnovan.yinchuan.app.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.aboutus.AboutUsActivity;
import com.belnovan.yinchuan.app.apkmodule.DownloadApkService;
import com.belnovan.yinchuan.app.changephone.ChangePhoneActivity;
import com.belnovan.yinchuan.app.citizencardauth.CitizenCardAuthActivity;
import com.belnovan.yinchuan.app.forgotpassword.ForgotPasswordActivity;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.foundation.FoundationApplication;
import com.belnovan.yinchuan.app.modifypassword.ModifyPasswordActivity;
import com.belnovan.yinchuan.app.resetservicepwd.ResetServicePwdActivity;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;

import javax.inject.Inject;

import org.xutils.common.util.LogUtil;

public class SettingActivity extends FoundationActivity implements SettingContact.View {
    @BindView(R.id.cache_size_text_view)
    TextView cacheSizeTextView;

    @BindView(R.id.logout_button)
    Button logoutButton;
    public static int UNKNOWN_CODE = 2018;
    // 权限
    private static final int PERMISSION_REQUEST_RWSD = 101;

    /**
     * Set by the component in onCreate; every click handler that uses it assumes onCreate has run.
     */
    @Inject
    SettingPresenter settingPresenter;
    /**
     * Created in showNotification; closeNotification, closeNotificationErr and
     * progressNotification reuse it, so showNotification must be called first.
     */
    NotificationCompat.Builder mBuilder;
    NotificationManager mNotifyManager;
    /**
     * Used both as the notification id and, as the string 1001, as the channel id passed to the
     * builder.
     */
    int notificationID = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        // Injection must come before calculateCacheSize, which dereferences settingPresenter.
        DaggerSettingComponent.builder()
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);

        settingPresenter.calculateCacheSize();
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.forgot_password_layout)
    public void onForgotPasswordItemClick() {
        // Only a page code goes to the presenter; starting the screen is left to it.
        settingPresenter.openActivity(FORGOT_PASSWORD_ACTIVITY);
    }

    @OnClick(R.id.modify_password_layout)
    public void onModifyPasswordItemClick() {
        settingPresenter.openActivity(MODIFY_PASSWORD_ACTIVITY);
    }

    @OnClick(R.id.reset_service_pwd_layout)
    public void onResetServicePwdItemClick() {
        settingPresenter.openActivity(RESET_SERVICEPWD_ACTIVITY);
    }

    @OnClick(R.id.change_phone_layout)
    public void onChangePhoneItemClick() {
        settingPresenter.openActivity(CHANGE_PHONE_ACTIVITY);
    }

    @OnClick(R.id.clear_cache_layout)
    public void onClearCacheItemClick() {
        settingPresenter.clearCacheSize();
    }

    @OnClick(R.id.check_update_layout)
    public void onCheckUpdateItemClick() {
        final String fileName = Environment.getExternalStorageDirectory() + File.separator + "ycsmk" + File.separator + "download" + File.separator;
        LogUtil.d("fileName="+fileName);

        // Without a connection, the network-settings dialog replaces the update check.
        if (networkIsConnected()) {
            try {
                // Reads this app's installed versionCode, which checkUpdate receives as the
                // current version; a NameNotFoundException is shown as a toast.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                settingPresenter.checkUpdate(packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                showToast(e.getMessage());
            }
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.service_website_layout)
    public void onServiceWebSiteItemClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.service_website_url)));
        // NEW_TASK lets the browser open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.service_hot_line_layout)
    public void onServiceHotLineItemClick() {
        // ACTION_DIAL only fills the dialer with the number; it places no call and needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_hot_line_number)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @OnClick(R.id.feedback_layout)
    public void onfeedBackClick() {
        Intent intent = new Intent(SettingActivity.this, TencentX5WebActivity.class);
        intent.putExtra("title", "意见反馈");
        // The base address can be overridden by the yinchuan.web_url system property; the feedback
        // path is appended to whichever base is used.
        intent.putExtra("url", System.getProperty("yinchuan.web_url", "http://203.0.113.10:8081") + "/api/feedback/index");
        startActivity(intent);
    }

    @OnClick(R.id.recommend_friends_layout)
    public void onRecommendFriendsItemClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_recommend_friends));
        intent.setType("text/plain");
        // createChooser always shows the app picker for sharing the recommendation text.
        startActivity(Intent.createChooser(intent, getString(R.string.recommend_friends)));
    }

    @OnClick(R.id.about_us_layout)
    public void onAboutUsItemClick() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick(R.id.logout_button)
    public void onLogoutClick() {
        if (networkIsConnected()) {
            // Sends this device's push registration id with the logout request.
            settingPresenter.logout(JPushInterface.getRegistrationID(this));
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showLoginStatus(boolean loginStatus) {
        // GONE removes the button from the layout, so no empty space remains when logged out.
        logoutButton.setVisibility(loginStatus ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showCacheSize(String cacheSize) {
        cacheSizeTextView.setText(cacheSize);
    }

    @Override
    public void showForgotPasswordActivity() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public void showModifyPasswordActivity() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    @Override
    public void showResetServicePwdActivity() {
        startActivity(new Intent(this, ResetServicePwdActivity.class));
    }

    @Override
    public void showChangePhoneActivity() {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @Override
    public void showCitizenCardAuthActivity() {
        // Its result arrives in onActivityResult under AUTHENTICATION_REQUEST_CODE.
        startActivityForResult(new Intent(this, CitizenCardAuthActivity.class), AUTHENTICATION_REQUEST_CODE);
    }

    @Override
    public void showLogoutSuccess() {
        // Tells the calling activity that logout succeeded before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNotFindNewVersion() {
        showToast(R.string.not_find_new_version);
    }

    @Override
    public void confirmDownloadApk(String newVersionName, String updateContent) {
        // The dialog text joins the version name and the update notes, each after its own label.
        new AlertDialog.Builder(this)
                .setTitle(R.string.find_new_version)
                .setMessage("最新版本：" + newVersionName + "\n\n" + "更新内容：\n" + updateContent).setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // From Android O, installing an APK needs the user's permission to install unknown
                // apps, so the download starts only if canRequestPackageInstalls is true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isGranted = getPackageManager().canRequestPackageInstalls();
                    if (isGranted) {
                        // The service is started from the application context rather than from
                        // this activity.
                        FoundationApplication.getInstance().startService(new Intent(SettingActivity.this, DownloadApkService.class));
                    } else {
                        // Without that permission nothing is downloaded; the non-cancelable dialog
                        // sends the user to this app's unknown-sources page, and the update must
                        // be chosen again afterwards.
                        new AlertDialog.Builder(SettingActivity.this).setCancelable(false)
                                .setTitle("安装APP需要打开未知来源权限，请到设置中开启权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                } else {
                    // Before Android O there is no per-app install permission, so the download
                    // starts at once.
                    FoundationApplication.getInstance().startService(new Intent(SettingActivity.this, DownloadApkService.class));
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Called through the permission proxy when code 101 is granted.
     */
    @PermissionGrant(PERMISSION_REQUEST_RWSD)
    public void requestSuccess() {
        createDirAndDownload();
    }

    /**
     * Called through the proxy when code 101 is denied; only a toast is shown.
     */
    @PermissionDenied(PERMISSION_REQUEST_RWSD)
    public void requestFail() {
        showToast("权限未开启");
    }
    // 判断目录是否存在，不存在则判断是否创建成功
    private void createDirAndDownload() {

        File file = new File(DownloadApkService.DEFAULT_SAVE_FILE_PATH);

        if (!file.exists()){
            // 建立一个新的文件夹,可以创建多层目录
            boolean mkdirs = file.mkdirs();
            // If mkdirs fails, no download starts and no message is shown.
            if (mkdirs) {
                Log.e("HomeFragment", "requestSuccess(HomeFragment.java:480)" + file.getPath() + "路径创建成功");
                settingPresenter.downloadApk();
            }
        } else {
            settingPresenter.downloadApk();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // MPermissions must see the result to dispatch code 101 to requestSuccess or requestFail
        // through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //安装下载完的Apk
    @Override
    public void installApk() {
        // The install source is the fixed file yinchuansmk.apk in the download service's save
        // folder; if it is absent the method does nothing.
        File file = new File(DownloadApkService.DEFAULT_SAVE_FILE_PATH + File.separator + "yinchuansmk.apk");
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Since Android N, a file URI handed to another app throws, so a FileProvider
                // content URI is used with read permission granted; the authority must match the
                // app's provider authority.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.belnovan.yinchuan.app.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }
    }


    @Override
    public void showNotification(int max, int progress) {
        // Each call builds a fresh builder; notifying with the same id replaces the shown
        // notification instead of adding another.
        mNotifyManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder=new NotificationCompat.Builder(this, ""+notificationID )
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle("银川市民卡").setContentText("正在下载最新安装包");
        // false means a determinate bar, drawn as progress out of max.
        mBuilder.setProgress(max,progress,false);
        mNotifyManager.notify(notificationID, mBuilder.build());

    }

    @Override
    public void closeNotification() {
        // Progress 0 of 0 removes the bar while keeping the notification with the done text.
        mBuilder.setContentText("下载完成！").setProgress(0, 0, false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }
    @Override
    public void closeNotificationErr() {
        // Relies on mBuilder and mNotifyManager having been set by showNotification.
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        // A failed download takes its progress notification away.
        mNotifyManager.cancel(notificationID);
    }

    @Override
    public void progressNotification(int max, int progress) {
        // Same id, so the existing notification's bar is updated in place.
        mBuilder.setProgress(max,progress,false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful card authentication is passed on to this activity's caller as RESULT_OK.
        if (requestCode == AUTHENTICATION_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
