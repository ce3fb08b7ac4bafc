/*
 * Tests SMS-code login, opened from the login screen's quick-login button. sendCode types the
 * number, asks the server for a code and reads that code from the server's outbox; the test then
 * types it back and logs in. A number the server does not know goes to registration with no SMS
 * sent. A malformed number, a short code and a wrong code are all refused.
 */
package com.belnovan.yinchuan.app.login;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.register.RegisterActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickLoginActivityTest extends AccountTestCase {

    /**
     * Starts signed out, opens login from the me tab, then opens quick login from there; each
     * follow takes the activity that the previous screen started.
     */
    private QuickLoginActivity openQuickLogin() {
        start();
        tap(meTab());
        LoginActivity login = follow(main.get(), LoginActivity.class);
        tap(login.findViewById(R.id.quick_login_button));
        return follow(login, QuickLoginActivity.class);
    }

    @Test
    public void logsInWithAnSmsCode() {
        QuickLoginActivity quick = openQuickLogin();
        String code = sendCode(quick, R.id.phone_edit_text_field, "13800000003");
        type(quick, R.id.verification_code_edit_text_field, code);
        tap(quick.findViewById(R.id.quick_login_button));
        waitFor("the login", () -> UserRepository.getInstance().isLoginStatus());

        // The success toast marks that the screen has handled the login, after which MainActivity
        // is expected as the next started activity.
        waitFor("the main screen", () -> string(R.string.login_success).equals(latestToast()));
        follow(quick, MainActivity.class);
        // Quick login also fills in the profile, so the phone number and the authenticated flag
        // come from the server's answer.
        assertEquals("13800000003", UserRepository.getInstance().getPhone());
        assertTrue(UserRepository.getInstance().isAuthenticationStatus());
        // The profile logged under this tag must not contain the holder's ID number.
        assertTrue(ShadowLog.getLogsForTag("快捷登录后个人信息").stream().noneMatch(log -> log.msg.contains("640104198507072345")));
    }

    @Test
    public void anUnknownNumberGoesToRegistration() {
        QuickLoginActivity quick = openQuickLogin();
        type(quick, R.id.phone_edit_text_field, "13912345678");

        // For an unknown number the send-code tap shows the server's not-registered reply, opens
        // registration and leaves the outbox empty.
        assertEquals("该手机号尚未注册", toastAfter(quick.findViewById(R.id.send_verification_code_button)));
        follow(quick, RegisterActivity.class);
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void aWrongCodeIsRefusedAndBadInputSendsNothing() {
        QuickLoginActivity quick = openQuickLogin();
        type(quick, R.id.phone_edit_text_field, "1380000000");
        assertEquals(string(R.string.phone_is_invalid), toastAfter(quick.findViewById(R.id.send_verification_code_button)));
        // A five-digit code is too short; the phone number is corrected first so that the code
        // check is the one that fails.
        type(quick, R.id.verification_code_edit_text_field, "12345");
        type(quick, R.id.phone_edit_text_field, "13800000003");
        assertEquals(string(R.string.verification_code_is_invalid), toastAfter(quick.findViewById(R.id.quick_login_button)));
        // Settling before reading the outbox makes sure that no delayed request added an SMS.
        settle();
        assertTrue(server.outbox().isEmpty());

        String code = sendCode(quick, R.id.phone_edit_text_field, "13800000003");
        // Picks a six-digit code that differs from the one the server sent, whatever that code
        // was.
        type(quick, R.id.verification_code_edit_text_field, code.equals("000000") ? "000001" : "000000");
        assertEquals("短信验证码错误", toastAfter(quick.findViewById(R.id.quick_login_button)));
        assertFalse(UserRepository.getInstance().isLoginStatus());
        assertNull(shadowOf(quick).getNextStartedActivity());
    }
}
