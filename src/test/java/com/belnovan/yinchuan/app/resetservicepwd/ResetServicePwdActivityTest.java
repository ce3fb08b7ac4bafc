/*
 * Covers the service password reset screen, reached from settings while signed in as 13800000001.
 * reset requests a code for the given number, fills in the new password and its confirmation, taps
 * the button and returns the toast that follows. Results are checked against the holders record on
 * the fixture server.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResetServicePwdActivityTest extends AccountTestCase {

    private ResetServicePwdActivity openResetServicePwd() {
        signIn("13800000001");
        start();
        meTab();
        tap(main.get().findViewById(R.id.setting_item));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        tap(setting.findViewById(R.id.reset_servicePwd_item));
        return follow(setting, ResetServicePwdActivity.class);
    }

    private String reset(ResetServicePwdActivity reset, String mobile) {
        type(reset, R.id.verification_code_edit_text_field, sendCode(reset, R.id.phone_edit_text_field, mobile));
        type(reset, R.id.new_password_edit_text_field, "135790");
        type(reset, R.id.confirm_password_edit_text_field, "135790");
        return toastAfter(reset.findViewById(R.id.reset_servicePwd_button));
    }

    @Test
    public void resetsTheServicePasswordBySms() {
        ResetServicePwdActivity reset = openResetServicePwd();
        assertEquals(string(R.string.reset_servicePwd_success), reset(reset, "13800000001"));
        assertTrue(reset.isFinishing());
        // The fixture server stores the new password on the holder record, which proves the
        // request reached it.
        assertEquals("135790", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }

    @Test
    public void badInputSendsNothingAndOnlyTheCardsOwnPhoneMayResetIt() {
        ResetServicePwdActivity reset = openResetServicePwd();
        type(reset, R.id.phone_edit_text_field, "13800000001");
        type(reset, R.id.verification_code_edit_text_field, "123456");
        type(reset, R.id.new_password_edit_text_field, "135790");
        // The confirmation differs by one digit, so the local check refuses before any request is
        // made.
        type(reset, R.id.confirm_password_edit_text_field, "135791");
        assertEquals(string(R.string.confirm_service_password_is_invalid), toastAfter(reset.findViewById(R.id.reset_servicePwd_button)));
        // After pending work has run, the latest toast is still the local one, so no server reply
        // replaced it.
        settle();
        assertEquals(string(R.string.confirm_service_password_is_invalid), latestToast());

        // 13800000003 is not the card's reserved phone, so the server refuses even with a valid
        // code, and the stored password stays 123456.
        assertEquals("手机号与市民卡预留手机号不一致", reset(reset, "13800000003"));
        assertFalse(reset.isFinishing());
        assertEquals("123456", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }
}
