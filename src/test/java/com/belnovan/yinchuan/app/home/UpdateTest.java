/*
 * Checks the app-update flow against the server's appVersion record. A newer version brings up a
 * dialog on the home screen, and its confirm button starts DownloadApkService. That service queues
 * one DownloadManager request for the APK. Once the download is reported complete, it starts the
 * package installer and stops itself. With the server's version left unchanged, the home screen
 * shows no dialog and a manual check from settings reports that the app is current.
 */
package com.belnovan.yinchuan.app.home;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.apkmodule.DownloadApkService;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends CoreTestCase {

    /**
     * Returns the first AlertDialog that is still on screen, or null; dismissed dialogs remain in
     * ShadowDialog's list, so isShowing filters them out.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkComesFromTheServer() throws Exception {
        // Raising the server's versionId to 2, named 1.1, makes the home screen see a newer build,
        // and the dialog's message is then checked for that name.
        server.state().getJSONObject("appVersion").put("versionId", "2");
        server.state().getJSONObject("appVersion").put("name", "1.1");
        Application app = RuntimeEnvironment.getApplication();
        // Grants install permission in the shadow package manager so the flow can go on to the
        // installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        launch(MainActivity.class);
        waitFor("the update dialog", () -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1.1"));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds it from the
        // captured intent and delivers one start command by hand.
        DownloadApkService downloader = Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1).get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The request URI is actually fetched, to prove the server serves the APK with the
        // package-archive content type and a body that starts with the ZIP signature PK.
        URL apk = new URL(shadowOf(downloads.getRequest(0)).getUri().toString());
        HttpURLConnection connection = (HttpURLConnection) apk.openConnection();
        assertEquals("application/vnd.android.package-archive", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }

        // Marks the first request successful and broadcasts its completion with id 0, the same
        // index the test read it by; settle lets the service handle the broadcast.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        settle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(downloader).isStoppedBySelf());
    }

    /**
     * With the server's default version nothing is offered on the home screen, and the settings
     * check answers with the already-latest toast after a server round trip, which is why the test
     * uses waitFor.
     */
    @Test
    public void noNewerVersionSaysSoInSettingsAndNothingOnHome() {
        launch(MainActivity.class);
        settle();
        assertNull(updateDialog());
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.check_update_item));
        waitFor("the answer", () -> "当前已是最新版本".equals(latestToast()));
    }
}
