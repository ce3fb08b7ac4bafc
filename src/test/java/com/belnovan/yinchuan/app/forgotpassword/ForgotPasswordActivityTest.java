/*
 * Resets a login password through the forgotten-password screen, reached from the login screen
 * that the "me" tab opens while signed out. The login screen is kept in a field so that logIn can
 * use it after the reset screen has closed. The first test resets by SMS and then logs in: the old
 * password fails and the new one works. The second test checks that an empty or unregistered phone
 * sends no SMS, and that a wrong code leaves the stored password as it was.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AccountTestCase {

    /**
     * Set by openForgotPassword, so logIn is only usable after that call.
     */
    private LoginActivity login;

    private ForgotPasswordActivity openForgotPassword() {
        start();
        tap(meTab());
        login = follow(main.get(), LoginActivity.class);
        tap(login.findViewById(R.id.forgot_password_button));
        return follow(login, ForgotPasswordActivity.class);
    }

    private String logIn(String password) {
        type(login, R.id.username_edit_text_field, "13800000002");
        type(login, R.id.password_edit_text_field, password);
        return toastAfter(login.findViewById(R.id.login_button));
    }

    @Test
    public void resetsTheLoginPasswordBySms() {
        ForgotPasswordActivity forgot = openForgotPassword();
        String code = sendCode(forgot, R.id.phone_edit_text_field, "13800000002");
        type(forgot, R.id.verification_code_edit_text_field, code);
        type(forgot, R.id.setting_password_edit_text_field, "new12345");
        type(forgot, R.id.confirm_password_edit_text_field, "new12345");
        assertEquals(string(R.string.reset_password_success), toastAfter(forgot.findViewById(R.id.reset_password_button)));
        assertTrue(forgot.isFinishing());

        // The old password is refused and the new one accepted, which shows the reset reached the
        // server.
        assertEquals("手机号或密码错误", logIn("abc12345"));
        assertEquals(string(R.string.login_success), logIn("new12345"));
    }

    @Test
    public void aWrongCodeChangesNothingAndBadInputSendsNothing() {
        ForgotPasswordActivity forgot = openForgotPassword();
        type(forgot, R.id.phone_edit_text_field, "");
        // An empty phone is refused on the screen. An unregistered one is refused by the server's
        // message. Neither sends an SMS.
        assertEquals(string(R.string.phone_is_required), toastAfter(forgot.findViewById(R.id.send_verification_code_button)));
        type(forgot, R.id.phone_edit_text_field, "13912345678");
        assertEquals("该手机号尚未注册", toastAfter(forgot.findViewById(R.id.send_verification_code_button)));
        assertTrue(server.outbox().isEmpty());

        String code = sendCode(forgot, R.id.phone_edit_text_field, "13800000002");
        // The wrong code differs from the sent one by construction: 000001 if the sent code is
        // 000000, otherwise 000000.
        type(forgot, R.id.verification_code_edit_text_field, code.equals("000000") ? "000001" : "000000");
        type(forgot, R.id.setting_password_edit_text_field, "new12345");
        type(forgot, R.id.confirm_password_edit_text_field, "new12345");
        assertEquals("短信验证码错误", toastAfter(forgot.findViewById(R.id.reset_password_button)));
        assertFalse(forgot.isFinishing());
        // The stored password is still the seeded one, so the refused reset wrote nothing.
        assertEquals("abc12345", server.findUser("13800000002").getString("password"));
    }
}
