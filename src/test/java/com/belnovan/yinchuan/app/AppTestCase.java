package com.belnovan.yinchuan.app;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.widget.EditTextField;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real Application under Robolectric, talking over HTTP to the server
 * stand-in on 127.0.0.1, whose state is laid anew from its seed before each test. All tests share
 * one Robolectric configuration (robolectric.properties), so that they share the one server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final StandInServer server = StandInServer.get();

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * Runs the main looper until the condition holds, for work posted from OkHttp's threads; 20 s at most. The clock
     * moves on as the wait goes, so work that a background looper delays (Picasso's batches) comes in too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that answers that change nothing visible have come in. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the user with that number in as the login screen leaves the repository. */
    protected static void signIn(String mobile) {
        JSONObject user = server.findUser(mobile);
        assertNotNull("no such user in the seed: " + mobile, user);
        JSONObject tokens = server.issueTokens(mobile);
        UserRepository repository = UserRepository.getInstance();
        repository.setPhone(mobile);
        repository.setAccessToken(tokens.getString("access_token"));
        repository.setRefreshToken(tokens.getString("refresh_token"));
        JSONObject holder = server.find("holders", "idCardNo", user.getString("idCardNo"));
        if (holder != null) {
            repository.setName(holder.getString("name"));
            repository.setSex("1".equals(holder.getString("gender")) ? "男" : "女");
            repository.setIDCard(holder.getString("idCardNo"));
            repository.setCitizenCard(holder.getString("smkCardNo"));
        }
        repository.setAuthenticationStatus(holder != null);
        repository.setIsApply(user.getString("isApply"));
        repository.setLoginStatus(true);
        repository.update();
    }

    /** Starts the app from its launcher activity and lets the home screen load. */
    protected static MainActivity startApp() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        return awaitHome(launch(MainActivity.class), dialogs);
    }

    /**
     * Waits until the home screen's last answer, the activity banners, has come and none of the
     * dialogs shown since the given count of shown dialogs (its loading dialog) is left.
     */
    protected static MainActivity awaitHome(MainActivity main, int dialogs) {
        View banners = main.findViewById(R.id.activity_x_banner);
        waitFor("the home screen", () -> !texts(banners).isEmpty() && !dialogShowing(dialogs));
        return main;
    }

    /** Taps the home tile with that label. */
    protected static void tapTile(MainActivity main, int label) {
        RecyclerView tiles = main.findViewById(R.id.service_recycler_view);
        String text = main.getString(label);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.service_name_text_view);
            if (text.contentEquals(name.getText())) {
                tap(tiles.getChildAt(i));
                return;
            }
        }
        fail("no home tile " + text);
    }

    private static boolean dialogShowing(int since) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = since; i < dialogs.size(); i++) {
            if (dialogs.get(i).isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Launches the activity as the system does for an intent. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Launches the activity that the given one started last, checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return followController(from, type).get();
    }

    /** The same, kept as a controller (for new intents, such as a card's tag, and results). */
    protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent + " rather than " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Types into the form field. */
    protected static void type(Activity screen, int field, String text) {
        ((EditTextField) screen.findViewById(field)).setText(text);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view in the tree that shows the text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view as a user's tap does, letting the click debouncer run first. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no view to tap", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn down the view from its top, as far as a refresh takes. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
    }

    /** Every text that the view tree shows, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
