package com.belnovan.yinchuan.app.apkmodule;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Waits for the download of DownloadApkService, then hands the APK to the installer and stops the
 * service.
 */
public class InstallApkReceiver extends BroadcastReceiver {
    private DownloadApkService downloadApkService;

    public InstallApkReceiver(DownloadApkService downloadApkService) {
        this.downloadApkService = downloadApkService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Uri uri = downloadApkService.getDownloadManager().getUriForDownloadedFile(downloadId);
        if (uri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
        downloadApkService.stopSelf();
    }
}
