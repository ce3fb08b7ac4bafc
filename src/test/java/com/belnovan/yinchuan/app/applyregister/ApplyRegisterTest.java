/*
 * Drives the three-step card application screen reached from its home tile, filling each
 * fragment's fields directly and tapping its buttons, then checks what the server recorded. One
 * test goes through to a stored application. Another walks the validation messages of each step
 * and a refused code. A third recreates the activity offline to check that the current step
 * survives and that back returns one step. The helpers at the end open the screen, pick an entry
 * from a list dialog and gather a picker's list views.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.branchquery.QueryTestBase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyRegisterTest extends QueryTestBase {

    /**
     * The signed-in user's number, also typed as the contact phone, so the code and the stored
     * application are looked up by it.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void threeStepsSendTheApplicationAndTheUserCountsAsApplied() {
        signIn(PHONE);
        ApplyRegisterActivity apply = openApplication();

        ApplyRegisterStep1Fragment step1 = apply.applyRegisterStep1Fragment;
        step1.nameEditTextField.setText("赵磊");
        // Ends in a lower-case x; the stored certNo below shows it is sent upper-cased.
        step1.IDCardEditTextField.setText("64010619900315123x");
        tap(step1.getView().findViewById(R.id.next_step));

        ApplyRegisterStep2Fragment step2 = apply.applyRegisterStep2Fragment;
        // The area id fills only once region data has loaded, so it marks step 2 as ready.
        waitFor("the regions", () -> !step2.address_area_id.isEmpty());
        // The defaults shown are those whose ids are sent.
        assertEquals("宁夏回族自治区 银川市 金凤区", step2.homeRegionTextView.getText().toString());
        // The work area keeps this default throughout, and it is checked again as sent after the
        // home area changes.
        assertEquals("640106", step2.employee_area_id);

        chooseInDialog(step2.getView().findViewById(R.id.nation_item), "回族");
        chooseInDialog(step2.getView().findViewById(R.id.sex_item), "女");
        tap(step2.getView().findViewById(R.id.home_region_item));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Collects the picker's list views in layout order; the first entry of the third list
        // turns the last part of the home region into the district asserted below.
        List<ListView> wheels = listsOf(decor(picker), new ArrayList<>());
        wheels.get(2).performItemClick(null, 0, 0);
        tap(find(decor(picker), "确定"));
        assertEquals("宁夏回族自治区 银川市 兴庆区", step2.homeRegionTextView.getText().toString());

        step2.homeAddressEditTextField.setText("解放东街8号");
        step2.companyNameEditTextField.setText("银川市图书馆");
        step2.companyAddressEditTextField.setText("北京中路1号");
        step2.emailEdit.setText("zhaolei@example.com");
        step2.phoneEditTextField.setText(PHONE);
        tap(step2.sendVerificationCodeButton);
        // Waits until the server has recorded a code and the button is disabled, so both the send
        // and its effect on the screen are done.
        waitFor("the code", () -> server.latestCode(PHONE) != null && !step2.sendVerificationCodeButton.isEnabled());
        // The code is read back from the server's record, so the test never needs to know it in
        // advance.
        step2.verificationCodeEditTextField.setText(server.latestCode(PHONE));
        tap(step2.getView().findViewById(R.id.next_step_button));

        ApplyRegisterStep3Fragment step3 = apply.applyRegisterStep3Fragment;
        // Submitting stays disabled until the agreement box is ticked.
        assertFalse(step3.submitButton.isEnabled());
        tap(step3.getView().findViewById(R.id.agree_apply_register_check_box));
        tap(step3.submitButton);
        // The activity finishing marks a successful submission.
        waitFor("the application", apply::isFinishing);
        assertEquals(apply.getString(R.string.apply_register_tips), latestToast());

        JSONObject application = server.find("applications", "mobile", PHONE);
        assertEquals("64010619900315123X", application.getString("certNo"));
        assertEquals("赵磊", application.getString("name"));
        // The nation and sex chosen in the dialogs arrive as codes, not as their labels.
        assertEquals("3", application.getString("nation"));
        assertEquals("2", application.getString("gender"));
        // The address is the region text and the street joined by a space.
        assertEquals("宁夏回族自治区 银川市 兴庆区 解放东街8号", application.getString("address"));
        assertEquals("640104", application.getString("addressAreaId"));
        assertEquals("640106", application.getString("employeeAreaId"));
        // A stored application changes the user's flag; the refused submit in the next test leaves
        // it unchanged.
        assertEquals("0", server.findUser(PHONE).getString("isApply"));
    }

    @Test
    public void eachStepShowsItsFirstFailedCheckAndAWrongCodeIsRefused() {
        signIn(PHONE);
        ApplyRegisterActivity apply = openApplication();
        ApplyRegisterStep1Fragment step1 = apply.applyRegisterStep1Fragment;
        View next = step1.getView().findViewById(R.id.next_step);
        tap(next);
        // With every field empty, the name check fails first.
        assertEquals(apply.getString(R.string.name_is_required), latestToast());
        step1.nameEditTextField.setText("赵磊");
        // This is sixteen characters, short of the eighteen used elsewhere, so the ID check
        // rejects it.
        step1.IDCardEditTextField.setText("6401061990031512");
        tap(next);
        assertEquals(apply.getString(R.string.id_card_is_invalid), latestToast());
        // Step 2 has no view yet, so the failed check kept the user on step 1.
        assertNull(apply.applyRegisterStep2Fragment.getView());

        step1.IDCardEditTextField.setText("640106199003151234");
        tap(next);
        ApplyRegisterStep2Fragment step2 = apply.applyRegisterStep2Fragment;
        waitFor("the regions", () -> !step2.address_area_id.isEmpty());
        step2.homeAddressEditTextField.setText("解放东街8号");
        step2.companyNameEditTextField.setText("银川市图书馆");
        step2.companyAddressEditTextField.setText("北京中路1号");
        step2.emailEdit.setText("zhaolei@example");
        tap(step2.getView().findViewById(R.id.next_step_button));
        // The email is checked before the empty phone and code fields, so its message is the one
        // shown.
        assertEquals(apply.getString(R.string.input_right_email), latestToast());

        step2.phoneEditTextField.setText("1380000000");
        tap(step2.sendVerificationCodeButton);
        assertEquals(apply.getString(R.string.phone_is_invalid), latestToast());
        // The malformed phone is refused on the screen before any code is sent.
        assertTrue(server.outbox().isEmpty());

        step2.emailEdit.setText("zhaolei@example.com");
        step2.phoneEditTextField.setText(PHONE);
        // A wrong code still passes step 2, because the server checks it only on submit.
        step2.verificationCodeEditTextField.setText("000000");
        tap(step2.getView().findViewById(R.id.next_step_button));
        tap(apply.applyRegisterStep3Fragment.getView().findViewById(R.id.agree_apply_register_check_box));
        tap(apply.applyRegisterStep3Fragment.submitButton);
        waitFor("the refusal", () -> "短信验证码错误".equals(latestToast()));
        assertFalse(apply.isFinishing());
        // A refused submit stores nothing and leaves the user's flag unchanged.
        assertNull(server.find("applications", "mobile", PHONE));
        assertEquals("1", server.findUser(PHONE).getString("isApply"));

        // System back goes back a step at a time.
        apply.onBackPressed();
        settle();
        assertTrue(apply.applyRegisterStep2Fragment.isVisible());
    }

    @Test
    public void aRecreatedApplicationStaysOnItsStepAndRegionsWaitForTheirData() {
        signIn(PHONE);
        ActivityController<ApplyRegisterActivity> controller = openApplicationController();
        ApplyRegisterStep1Fragment step1 = controller.get().applyRegisterStep1Fragment;
        step1.nameEditTextField.setText("赵磊");
        step1.IDCardEditTextField.setText("64010619900315123x");
        // Removes the active network before leaving step 1, so no region data arrives.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(step1.getView().findViewById(R.id.next_step));

        // Offline, no regions load: the region field opens no empty picker.
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(controller.get().applyRegisterStep2Fragment.getView().findViewById(R.id.home_region_item));
        assertSame(shown, ShadowDialog.getLatestDialog());

        // Recreating keeps step 2 showing, and back still returns one step to step 1.
        controller.recreate();
        settle();
        ApplyRegisterActivity apply = controller.get();
        assertTrue(apply.applyRegisterStep2Fragment.isVisible());
        assertFalse(apply.applyRegisterStep1Fragment.isVisible());
        apply.onBackPressed();
        settle();
        assertTrue(apply.applyRegisterStep1Fragment.isVisible());
        assertFalse(apply.applyRegisterStep2Fragment.isVisible());
    }

    /** The card application tile, for a user who has not applied, opens the three steps. */
    private static ApplyRegisterActivity openApplication() {
        return openApplicationController().get();
    }

    private static ActivityController<ApplyRegisterActivity> openApplicationController() {
        MainActivity main = tapTile(R.string.service_apply_register);
        // The tile starts the activity only after an asynchronous answer, so this waits until a
        // start is queued.
        waitFor("the user check", () -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<ApplyRegisterActivity> apply = followController(main, ApplyRegisterActivity.class);
        settle();
        return apply;
    }

    private static void chooseInDialog(View row, String choice) {
        tap(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form; the click passes the built row view and its
            // position.
            if (choice.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /**
     * Searches depth-first in layout order, and adds a ListView without searching inside it.
     */
    private static List<ListView> listsOf(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listsOf(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
