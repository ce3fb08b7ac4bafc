/*
 * Changes a signed-in user's login phone from the settings screen. openChangePhone signs in the
 * seeded number, then opens the "me" tab, settings and the change screen in that order. The first
 * test sends a code to a new number, types it with the password, and checks the stored phone, the
 * login screen's prefilled username and that the old number has gone from the server. The second
 * test checks that the same number is refused before any SMS is sent, and that a wrong password
 * leaves the phone unchanged.
 */
package com.belnovan.yinchuan.app.changephone;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChangePhoneActivityTest extends AccountTestCase {

    private ChangePhoneActivity openChangePhone() {
        signIn("13800000002");
        start();
        meTab();
        tap(main.get().findViewById(R.id.setting_item));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        tap(setting.findViewById(R.id.change_phone_item));
        return follow(setting, ChangePhoneActivity.class);
    }

    @Test
    public void changesTheLoginPhoneAndTheNewNumberLogsIn() {
        ChangePhoneActivity change = openChangePhone();
        // The old-phone field is filled from the signed-in number and is not typed by the test.
        assertEquals("13800000002", ((com.belnovan.yinchuan.app.widget.EditTextField) change.findViewById(R.id.old_phone_edit_text_field)).getText());
        // sendCode returns the code the server sent to the new number, and it goes straight into
        // the code field.
        type(change, R.id.verification_code_edit_text_field, sendCode(change, R.id.new_phone_edit_text_field, "13900000009"));
        type(change, R.id.password_edit_text_field, "abc12345");
        assertEquals(string(R.string.change_phone_success), toastAfter(change.findViewById(R.id.change_phone_button)));
        assertTrue(change.isFinishing());
        assertEquals("13900000009", UserRepository.getInstance().getPhone());

        LoginActivity login = launch(LoginActivity.class);
        // The login screen prefills the username from the repository, so this shows the new number
        // was kept after the change screen closed.
        assertEquals("13900000009", ((com.belnovan.yinchuan.app.widget.EditTextField) login.findViewById(R.id.username_edit_text_field)).getText());
        type(login, R.id.password_edit_text_field, "abc12345");
        assertEquals(string(R.string.login_success), toastAfter(login.findViewById(R.id.login_button)));
        assertNull(server.findUser("13800000002"));
    }

    @Test
    public void theSameNumberOrAWrongPasswordIsRefused() {
        ChangePhoneActivity change = openChangePhone();
        type(change, R.id.new_phone_edit_text_field, "13800000002");
        // Reusing the current number is refused by the screen itself, so nothing reaches the
        // server's outbox.
        assertEquals(string(R.string.new_phone_invalid), toastAfter(change.findViewById(R.id.send_verification_code_button)));
        assertTrue(server.outbox().isEmpty());

        type(change, R.id.verification_code_edit_text_field, sendCode(change, R.id.new_phone_edit_text_field, "13900000009"));
        type(change, R.id.password_edit_text_field, "abc99999");
        // The refusal is the server's own message shown as a toast. The screen stays open and the
        // repository keeps the old number.
        assertEquals("登录密码错误", toastAfter(change.findViewById(R.id.change_phone_button)));
        assertFalse(change.isFinishing());
        assertEquals("13800000002", UserRepository.getInstance().getPhone());
    }
}
