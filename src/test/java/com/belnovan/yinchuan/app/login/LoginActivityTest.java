/*
 * Tests password login reached from the me tab of a freshly started app. A correct phone and
 * password log in, and afterwards the me tab shows the masked number and the holder's name. A
 * wrong password shows the server's own message. The form's checks reject empty or malformed input
 * before any request is sent. Login state is read from the UserRepository singleton.
 */
package com.belnovan.yinchuan.app.login;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AccountTestCase {

    /**
     * Starts the app signed out, taps the me tab, and returns the LoginActivity that this tap
     * started.
     */
    private LoginActivity openLogin() {
        start();
        tap(meTab());
        return follow(main.get(), LoginActivity.class);
    }

    @Test
    public void logsInWithPhoneAndPasswordAndTheMeTabShowsTheAccount() {
        LoginActivity login = openLogin();
        type(login, R.id.username_edit_text_field, "13800000001");
        type(login, R.id.password_edit_text_field, "abc12345");
        tap(login.findViewById(R.id.login_button));
        // The login screen finishes itself on success, so isFinishing tells the test when the
        // server's answer has been handled.
        waitFor("the login", login::isFinishing);

        assertEquals(string(R.string.login_success), latestToast());
        assertTrue(UserRepository.getInstance().isLoginStatus());
        // Resumes MainActivity so that it shows the new account; the number appears with its
        // middle four digits replaced by asterisks.
        backToMain();
        waitFor("the account on the me tab", () -> texts(main.get().getWindow().getDecorView()).contains("138****0001"));
        assertTrue(texts(main.get().getWindow().getDecorView()).contains("张伟"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        type(login, R.id.username_edit_text_field, "13800000001");
        type(login, R.id.password_edit_text_field, "abc99999");

        // This text comes from the server's reply, not from a string resource.
        assertEquals("手机号或密码错误", toastAfter(login.findViewById(R.id.login_button)));
        assertFalse(login.isFinishing());
        assertFalse(UserRepository.getInstance().isLoginStatus());
    }

    @Test
    public void theFormsChecksShowTheirMessageAndSendNothing() {
        LoginActivity login = openLogin();
        type(login, R.id.username_edit_text_field, "");
        assertEquals(string(R.string.phone_is_required), toastAfter(login.findViewById(R.id.login_button)));
        // Ten digits, one short of a mobile number, so the phone check fails even though a
        // password is present.
        type(login, R.id.username_edit_text_field, "1380000000");
        type(login, R.id.password_edit_text_field, "abc12345");
        assertEquals(string(R.string.phone_is_invalid), toastAfter(login.findViewById(R.id.login_button)));
        type(login, R.id.username_edit_text_field, "13800000001");
        type(login, R.id.password_edit_text_field, "");
        assertEquals(string(R.string.password_is_required), toastAfter(login.findViewById(R.id.login_button)));

        // Once the answers have settled, the access token is still empty, which shows that none of
        // the three taps logged in.
        settle();
        assertEquals("", UserRepository.getInstance().getAccessToken());
        assertFalse(login.isFinishing());
    }
}
