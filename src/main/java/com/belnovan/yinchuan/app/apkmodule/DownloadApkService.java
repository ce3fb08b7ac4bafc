/*
 * Starts a system download of the app's installation package and listens for the download to
 * finish. Each start builds a DownloadManager request for URL, saves the file as NAME in the app's
 * external Downloads folder, enqueues it, and registers a new InstallApkReceiver for the
 * completion broadcast. The receiver is given this service. The receiver field is shared with
 * onDestroy, and both methods unregister it, so at most one receiver from this service stays
 * registered.
 */
package com.belnovan.yinchuan.app.apkmodule;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * 文件下载服务
 */
public class DownloadApkService extends Service {
    DownloadManager downloadManager;
    InstallApkReceiver installApkReceiver;
    /**
     * The server base comes from the yinchuan.web_url system property, or a fixed default host
     * when it is unset, and the download path is appended to it.
     */
    public static final String URL = System.getProperty("yinchuan.web_url", "http://203.0.113.10:8081") + "/api/version/filedownload";
    public static final String NAME = "yinchuansmk.apk";
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "ycsmk" + File.separator + "download"
            + File.separator;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // A second start would otherwise leave the previous receiver registered alongside the new
        // one.
        if (null != installApkReceiver) {
            unregisterReceiver(installApkReceiver);
        }
        installApkReceiver = new InstallApkReceiver(DownloadApkService.this);

        Uri uri = Uri.parse(URL);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置在什么网络情况下进行下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置通知栏显示方式和标题
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("银川市民卡");
        request.setDescription("最新安装包下载");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(this,
                Environment.DIRECTORY_DOWNLOADS,
                NAME);

        downloadManager.enqueue(request);
        registerReceiver(installApkReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (null != installApkReceiver) {
            unregisterReceiver(installApkReceiver);
        }

        super.onDestroy();
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
}
