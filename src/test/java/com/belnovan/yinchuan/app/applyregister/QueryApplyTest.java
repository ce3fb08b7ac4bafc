/*
 * Checks the card-application screens end to end against the test server, using a phone number
 * seeded as having already applied. Each test signs in first, because the home tile runs a user
 * check before it decides which screen to start, and openApplication follows whatever screen that
 * check started. The tests then read the filled form, edit, submit or delete through the app's
 * buttons. Each result is checked twice: by the toast the screen shows, and by the record the
 * server holds under that mobile number (or by its absence).
 */
package com.belnovan.yinchuan.app.applyregister;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.branchquery.QueryTestBase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QueryApplyTest extends QueryTestBase {

    /** 13800000003 has applied (seed: stubs/server/seed/query.json). */
    private static final String PHONE = "13800000003";

    @Test
    public void theApplicationShowsWhatWasSentAndCanBeEditedAndResubmitted() {
        signIn(PHONE);
        QueryApplyActivity query = openApplication(QueryApplyActivity.class);
        // The form fills from a server answer that arrives after the screen starts. Reading the
        // other texts before the name shows would see empty fields.
        waitFor("the application", () -> "李娜".equals(query.nameEditTextField.getText()));
        List<String> shown = texts(decor(query));
        // containsAll checks only that each value is shown somewhere in the window, not where or
        // in what order. The whole list is the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("640104198507072345", "回族", "女",
                "宁夏回族自治区 银川市 兴庆区", "宁夏回族自治区 银川市 金凤区", "银川市第一中学", "lina@example.com")));

        // The region picker is titled with what it asks for.
        tap(query.findViewById(R.id.home_region_item));
        assertNotNull(find(decor(ShadowDialog.getLatestDialog()), query.getString(R.string.region_hint)));
        tap(find(decor(ShadowDialog.getLatestDialog()), "取消"));

        query.companyNameEditTextField.setText("银川市第二中学");
        query.emailEdit.setText("lina@example.org");
        tap(query.findViewById(R.id.submit_button));
        // The screen closes itself once the update is accepted, so isFinishing marks the end of
        // the round trip. The toast and the server record are only checked after that.
        waitFor("the update", query::isFinishing);
        assertEquals(query.getString(R.string.apply_register_tips), latestToast());

        JSONObject application = server.find("applications", "mobile", PHONE);
        assertEquals("银川市第二中学", application.getString("employee"));
        assertEquals("lina@example.org", application.getString("mail"));
        // The region already in the address is not put in front of it a second time.
        assertEquals("宁夏回族自治区 银川市 兴庆区 解放东街100号", application.getString("address"));
        // Neither region was touched by the edit, so both area ids are checked as they stand after
        // the resubmit.
        assertEquals("640104", application.getString("addressAreaId"));
        assertEquals("640106", application.getString("employeeAreaId"));
    }

    @Test
    public void deletingTheApplicationLetsTheUserApplyAgain() {
        signIn(PHONE);
        QueryApplyActivity query = openApplication(QueryApplyActivity.class);
        waitFor("the application", () -> "李娜".equals(query.nameEditTextField.getText()));
        // An email without a domain is refused by the screen itself with a toast. The screen stays
        // open, which is why the delete button can be tapped next on the same activity.
        query.emailEdit.setText("lina@");
        tap(query.findViewById(R.id.submit_button));
        assertEquals(query.getString(R.string.input_right_email), latestToast());

        tap(query.findViewById(R.id.delete_button));
        waitFor("the deletion", query::isFinishing);
        assertEquals(query.getString(R.string.delete_apply_register_success), latestToast());
        assertNull(server.find("applications", "mobile", PHONE));
        // The user record's isApply field is checked as the string "1" once the application is
        // gone.
        assertEquals("1", server.findUser(PHONE).getString("isApply"));

        // With the application deleted, the tile now starts ApplyRegisterActivity; follow fails
        // the test if another screen starts.
        openApplication(ApplyRegisterActivity.class);
    }

    @Test
    public void anApplicationOpenedOfflineLoadsWhenDeleteIsTapped() {
        signIn(PHONE);
        MainActivity main = tapTile(R.string.service_apply_register);
        waitFor("the user check", () -> shadowOf(main).peekNextStartedActivity() != null);
        ShadowConnectivityManager network = shadowOf(main.getSystemService(ConnectivityManager.class));
        // The active network is kept so it can be restored once the query screen has started
        // without it.
        NetworkInfo online = main.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // No active network only while the query screen starts, so its first load of the
        // application is skipped and the form stays empty.
        network.setActiveNetworkInfo(null);
        QueryApplyActivity query = follow(main, QueryApplyActivity.class);
        network.setActiveNetworkInfo(online);

        // The first tap on delete, with nothing loaded, only loads the application. The second
        // tap, once the name shows, is the one that deletes it.
        tap(query.findViewById(R.id.delete_button));
        waitFor("the application", () -> "李娜".equals(query.nameEditTextField.getText()));
        tap(query.findViewById(R.id.delete_button));
        waitFor("the deletion", query::isFinishing);
        assertNull(server.find("applications", "mobile", PHONE));
    }

    /** The card application tile opens the screen that the user's application status calls for. */
    private static <T extends android.app.Activity> T openApplication(Class<T> type) {
        MainActivity main = tapTile(R.string.service_apply_register);
        // The tile starts its screen only after the user check answers, so the next started
        // activity is awaited before following it.
        waitFor("the user check", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, type);
    }
}
