package com.belnovan.yinchuan.app.login;

import android.app.Activity;
import android.view.View;

import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** What the account screens' tests share: the start, typing into form fields, and asking for SMS codes. */
public abstract class AccountTestCase extends AppTestCase {

    /** The app as the launcher starts it, kept as a controller so that it can be resumed when a screen above it closes. */
    protected ActivityController<MainActivity> main;

    protected MainActivity start() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return awaitHome(main.get(), dialogs);
    }

    /** Opens the "me" tab of the started app. */
    protected View meTab() {
        tap(main.get().findViewById(R.id.user_tab));
        settle();
        return main.get().findViewById(R.id.user_container);
    }

    /** Brings the app back to the front, as when the screens above it have closed. */
    protected void backToMain() {
        main.pause().resume();
        settle();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Types the number, taps the screen's send-code button and returns the code that came in by SMS. */
    protected static String sendCode(Activity activity, int phoneField, String mobile) {
        int sent = server.outbox().size();
        type(activity, phoneField, mobile);
        tap(activity.findViewById(R.id.send_verification_code_button));
        waitFor("the SMS code", () -> server.outbox().size() > sent);
        waitFor("the countdown", () -> !activity.findViewById(R.id.send_verification_code_button).isEnabled());
        assertEquals(string(R.string.send_verification_code_success), latestToast());
        return server.latestCode(mobile);
    }

    /** Taps the button and waits for the message it brings. */
    protected static String toastAfter(View button) {
        ShadowToast.reset();
        tap(button);
        waitFor("a message", () -> latestToast() != null);
        return latestToast();
    }
}
