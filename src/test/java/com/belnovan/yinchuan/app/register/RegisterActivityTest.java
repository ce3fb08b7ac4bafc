/*
 * Walks the registration flow from the me tab through login to the register screen and checks a
 * registration, the resend countdown and the form's local checks. openRegister stores the login
 * screen in the login field, so the first test can log in with the new account after the register
 * screen finishes. sendCode supplies the verification code. server.outbox and server.findUser show
 * whether anything was sent or created.
 */
package com.belnovan.yinchuan.app.register;

import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AccountTestCase {

    /**
     * Set by openRegister. The login screen stays below the register screen and is used again once
     * the register screen finishes.
     */
    private LoginActivity login;

    private RegisterActivity openRegister() {
        start();
        tap(meTab());
        login = follow(main.get(), LoginActivity.class);
        tap(login.findViewById(R.id.register_account_button));
        return follow(login, RegisterActivity.class);
    }

    private void fill(RegisterActivity register, String code, String password, String confirm) {
        type(register, R.id.verification_code_edit_text_field, code);
        type(register, R.id.setting_password_edit_text_field, password);
        type(register, R.id.confirm_password_edit_text_field, confirm);
    }

    @Test
    public void registersAndTheNewAccountLogsIn() {
        RegisterActivity register = openRegister();
        Button registerButton = register.findViewById(R.id.register_button);
        // The register button stays disabled until the protocol box is checked.
        assertFalse(registerButton.isEnabled());
        tap(register.findViewById(R.id.agree_register_protocol_check_box));
        assertTrue(registerButton.isEnabled());

        // sendCode returns the code sent to that number, which the form needs next.
        String code = sendCode(register, R.id.phone_edit_text_field, "13912345678");
        fill(register, code, "pass1234", "pass1234");
        assertEquals(string(R.string.register_success), toastAfter(registerButton));
        assertTrue(register.isFinishing());

        type(login, R.id.username_edit_text_field, "13912345678");
        type(login, R.id.password_edit_text_field, "pass1234");
        assertEquals(string(R.string.login_success), toastAfter(login.findViewById(R.id.login_button)));
        waitFor("the login", () -> UserRepository.getInstance().isLoginStatus());
        // A new account is logged in but has no real-name authentication yet.
        assertFalse(UserRepository.getInstance().isAuthenticationStatus());
    }

    @Test
    public void theResendButtonComesBackAfter120Seconds() {
        RegisterActivity register = openRegister();
        Button send = register.findViewById(R.id.send_verification_code_button);
        sendCode(register, R.id.phone_edit_text_field, "13912345678");
        // The pattern accepts 110 to 129 seconds, so the check does not depend on how much time
        // passed while the code was sent.
        assertTrue(send.getText().toString().matches("1[12]\\d秒后重发"));

        // After 60 seconds the count is between 50 and 69 and the button is still disabled. 61
        // more seconds go past the 120-second mark and bring back the button and its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("[56]\\d秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals(string(R.string.send_verification_code), send.getText().toString());
    }

    @Test
    public void theFormsChecksShowTheirMessageAndSendNothing() {
        RegisterActivity register = openRegister();
        tap(register.findViewById(R.id.agree_register_protocol_check_box));
        // A ten-digit number starting with 2 fails the phone check before any code is sent.
        type(register, R.id.phone_edit_text_field, "2391234567");
        assertEquals(string(R.string.phone_is_invalid), toastAfter(register.findViewById(R.id.send_verification_code_button)));
        type(register, R.id.phone_edit_text_field, "13912345678");
        // A password of letters only is refused. A confirmation that differs gets its own message.
        fill(register, "123456", "abcdef", "abcdef");
        assertEquals(string(R.string.setting_password_is_invalid), toastAfter(register.findViewById(R.id.register_button)));
        fill(register, "123456", "abc123", "abc124");
        assertEquals(string(R.string.confirm_password_is_invalid), toastAfter(register.findViewById(R.id.register_button)));
        // Runs pending work so that any request one of the taps had sent would have reached the
        // fixture server before it is inspected.
        settle();
        assertTrue(server.outbox().isEmpty());
        assertNull(server.findUser("13912345678"));
    }

    @Test
    public void aRegisteredNumberIsRefused() {
        RegisterActivity register = openRegister();
        type(register, R.id.phone_edit_text_field, "13800000001");
        // The refusal text is a literal rather than a string resource, and no message goes into
        // the outbox.
        assertEquals("该手机号已注册", toastAfter(register.findViewById(R.id.send_verification_code_button)));
        assertTrue(server.outbox().isEmpty());
    }
}
