/*
 * Tests changing the numeric service password through settings for a signed-in holder, reading the
 * result from the server's holders record. A change needs an SMS code from sendCode, the old
 * password, and the new password typed twice. The local checks run before any request is made. The
 * server refuses a wrong old password or a wrong code. An expired access token is renewed with the
 * refresh token and the change still succeeds. A session that cannot be renewed signs the user out
 * and opens login, and the password stays as it was.
 */
package com.belnovan.yinchuan.app.modifypassword;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.setting.SettingActivity;

import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ModifyPasswordActivityTest extends AccountTestCase {

    /**
     * Signs in before start so that the me tab shows the signed-in view with its settings item,
     * then walks from settings to the password screen.
     */
    private ModifyPasswordActivity openModifyPassword() {
        signIn("13800000001");
        start();
        meTab();
        tap(main.get().findViewById(R.id.setting_item));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        tap(setting.findViewById(R.id.modify_password_item));
        return follow(setting, ModifyPasswordActivity.class);
    }

    /**
     * Fills the three password fields; the phone number and the code are typed separately by each
     * test.
     */
    private void fill(ModifyPasswordActivity modify, String oldPassword, String newPassword, String confirm) {
        type(modify, R.id.old_password_edit_text_field, oldPassword);
        type(modify, R.id.new_password_edit_text_field, newPassword);
        type(modify, R.id.confirm_password_edit_text_field, confirm);
    }

    @Test
    public void changesTheServicePasswordGivenTheOldOne() {
        ModifyPasswordActivity modify = openModifyPassword();
        // The code returned by sendCode is typed straight into the code field, so this change
        // carries a code the server actually sent.
        type(modify, R.id.verification_code_edit_text_field, sendCode(modify, R.id.phone_edit_text_field, "13800000001"));
        fill(modify, "123456", "246810", "246810");
        assertEquals(string(R.string.modify_password_success), toastAfter(modify.findViewById(R.id.modify_password_button)));
        assertTrue(modify.isFinishing());
        // The server now holds the new password, so the request reached it and was accepted.
        assertEquals("246810", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndBadInputSendsNothing() {
        ModifyPasswordActivity modify = openModifyPassword();
        // No SMS is requested here; a phone number and a code are typed only so that the local
        // checks go on to the password fields.
        type(modify, R.id.phone_edit_text_field, "13800000001");
        type(modify, R.id.verification_code_edit_text_field, "123456");
        // A five-digit old password fails the old-password check.
        fill(modify, "12345", "246810", "246810");
        assertEquals(string(R.string.old_service_password_is_invalid), toastAfter(modify.findViewById(R.id.modify_password_button)));
        // A letter in the new password fails the new-password check.
        fill(modify, "123456", "24681a", "24681a");
        assertEquals(string(R.string.new_service_password_is_invalid), toastAfter(modify.findViewById(R.id.modify_password_button)));
        // The confirmation differs from the new password in its last digit.
        fill(modify, "123456", "246810", "246811");
        assertEquals(string(R.string.confirm_service_password_is_invalid), toastAfter(modify.findViewById(R.id.modify_password_button)));

        // A well-formed but wrong old password passes the local checks and is refused with the
        // server's message, leaving the stored password unchanged.
        fill(modify, "654321", "246810", "246810");
        assertEquals("原业务密码错误", toastAfter(modify.findViewById(R.id.modify_password_button)));
        assertFalse(modify.isFinishing());
        assertEquals("123456", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        ModifyPasswordActivity modify = openModifyPassword();
        String code = sendCode(modify, R.id.phone_edit_text_field, "13800000001");
        // Picks a six-digit code that differs from the one the server sent, whatever that code
        // was.
        type(modify, R.id.verification_code_edit_text_field, code.equals("000000") ? "000001" : "000000");
        fill(modify, "123456", "246810", "246810");
        assertEquals("短信验证码错误", toastAfter(modify.findViewById(R.id.modify_password_button)));
        assertFalse(modify.isFinishing());
        assertEquals("123456", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }

    @Test
    public void anExpiredAccessTokenIsRenewedWithTheRefreshToken() {
        ModifyPasswordActivity modify = openModifyPassword();
        String accessToken = UserRepository.getInstance().getAccessToken();
        type(modify, R.id.verification_code_edit_text_field, sendCode(modify, R.id.phone_edit_text_field, "13800000001"));
        fill(modify, "123456", "246810", "246810");
        // Tokens are expired only after the code has been sent, so only the change request meets
        // the expired token.
        server.expireAccessTokens();

        assertEquals(string(R.string.modify_password_success), toastAfter(modify.findViewById(R.id.modify_password_button)));
        // The repository now holds a different access token, which shows that the renewal took
        // place.
        assertNotEquals(accessToken, UserRepository.getInstance().getAccessToken());
        assertEquals("246810", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }

    @Test
    public void aSessionThatCannotBeRenewedLeadsToTheLoginScreen() {
        ModifyPasswordActivity modify = openModifyPassword();
        type(modify, R.id.verification_code_edit_text_field, sendCode(modify, R.id.phone_edit_text_field, "13800000001"));
        fill(modify, "123456", "246810", "246810");
        // Ending the holder's sessions makes the renewal fail as well, so the app shows the
        // please-login toast, clears the login state and opens LoginActivity, and the password
        // stays unchanged.
        server.endSessions("13800000001");

        assertEquals(string(R.string.please_login), toastAfter(modify.findViewById(R.id.modify_password_button)));
        assertFalse(UserRepository.getInstance().isLoginStatus());
        follow(modify, LoginActivity.class);
        assertEquals("123456", server.find("holders", "mobile", "13800000001").getString("servicePassword"));
    }
}
