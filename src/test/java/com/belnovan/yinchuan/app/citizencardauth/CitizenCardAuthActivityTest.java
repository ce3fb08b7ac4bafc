/*
 * Binds a citizen card to the seeded user with name, ID number and an SMS code, then checks what
 * binding unlocks. Signed in but not yet authenticated, the user is sent to the authentication
 * screen both by tapping the "me" tab and by tapping a gated home tile. After success the screen
 * returns RESULT_OK, the server stores the ID number, and the main screen refreshes the user into
 * UserRepository. The tile or item that opened the screen then leads on to the account details.
 * The other tests check that a malformed ID sends nothing and that a mismatch or a wrong code
 * stores nothing.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import android.app.Activity;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.accountdetail.AccountDetailActivity;
import com.belnovan.yinchuan.app.login.AccountTestCase;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CitizenCardAuthActivityTest extends AccountTestCase {

    private CitizenCardAuthActivity openAuthentication() {
        signIn("13800000002");
        start();
        tap(meTab());
        // For a signed-in user who is not authenticated, tapping the "me" tab starts the
        // authentication screen; follow fails the test otherwise.
        return follow(main.get(), CitizenCardAuthActivity.class);
    }

    /**
     * Fills the name and ID, has a code sent to the seeded phone and typed, then taps the button
     * and returns the toast it shows.
     */
    private String authenticate(CitizenCardAuthActivity auth, String name, String idCard) {
        type(auth, R.id.name_edit_text_field, name);
        type(auth, R.id.id_card_edit_text_field, idCard);
        type(auth, R.id.verification_code_edit_text_field, sendCode(auth, R.id.phone_edit_text_field, "13800000002"));
        return toastAfter(auth.findViewById(R.id.authentication_button));
    }

    @Test
    public void bindingTheCitizenCardOpensTheGatedServices() {
        CitizenCardAuthActivity auth = openAuthentication();
        assertEquals(string(R.string.authentication_success), authenticate(auth, "王芳", "640105199203033456"));
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("640105199203033456", server.findUser("13800000002").getString("idCardNo"));

        backToMain();
        // The main screen refreshes the user after it comes back to the front, so the repository
        // flag is awaited before the label is read.
        waitFor("the authenticated state", () -> UserRepository.getInstance().isAuthenticationStatus());
        assertTrue(texts(main.get().getWindow().getDecorView()).contains(string(R.string.has_authenticated)));
        tap(main.get().findViewById(R.id.account_detail_item));
        follow(main.get(), AccountDetailActivity.class);
    }

    @Test
    public void authenticationStartedFromAHomeTileOpensTheTile() {
        signIn("13800000002");
        start();
        tapTile(main.get(), R.string.service_account_detail);
        CitizenCardAuthActivity auth = follow(main.get(), CitizenCardAuthActivity.class);
        assertEquals(string(R.string.authentication_success), authenticate(auth, "王芳", "640105199203033456"));

        // The result is fed to the main screen by hand, as if the authentication screen had
        // returned to it. This is what makes main reload the user and the citizen card number.
        shadowOf(main.get()).receiveResult(auth.getIntent(), Activity.RESULT_OK, null);
        waitFor("the authenticated state", () -> UserRepository.getInstance().isAuthenticationStatus());
        assertEquals("64010010000000000002", UserRepository.getInstance().getCitizenCard());
        // The same tile that first led to authentication now opens the account details.
        tapTile(main.get(), R.string.service_account_detail);
        follow(main.get(), AccountDetailActivity.class);
    }

    @Test
    public void aMismatchIsRefusedAndBadInputSendsNothing() {
        CitizenCardAuthActivity auth = openAuthentication();
        type(auth, R.id.name_edit_text_field, "王芳");
        // This ID has 17 digits, one short of the 18 in the valid one. It is refused on the
        // screen, and the typed code means no SMS is ever sent.
        type(auth, R.id.id_card_edit_text_field, "64010519920303345");
        type(auth, R.id.phone_edit_text_field, "13800000002");
        type(auth, R.id.verification_code_edit_text_field, "123456");
        assertEquals(string(R.string.id_card_is_invalid), toastAfter(auth.findViewById(R.id.authentication_button)));
        assertTrue(server.outbox().isEmpty());

        // The name differs from the one on the card, so the server refuses the binding with its
        // own message, and no ID is stored.
        assertEquals("姓名、身份证号或手机号与市民卡信息不一致", authenticate(auth, "李娜", "640105199203033456"));
        assertFalse(auth.isFinishing());
        assertNull(server.findUser("13800000002").getString("idCardNo"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        CitizenCardAuthActivity auth = openAuthentication();
        type(auth, R.id.name_edit_text_field, "王芳");
        type(auth, R.id.id_card_edit_text_field, "640105199203033456");
        String code = sendCode(auth, R.id.phone_edit_text_field, "13800000002");
        // Picks a code sure to differ from the one sent: 000001 if the sent code is 000000,
        // otherwise 000000.
        type(auth, R.id.verification_code_edit_text_field, code.equals("000000") ? "000001" : "000000");
        assertEquals("短信验证码错误", toastAfter(auth.findViewById(R.id.authentication_button)));
        assertFalse(auth.isFinishing());
        assertNull(server.findUser("13800000002").getString("idCardNo"));
    }
}
