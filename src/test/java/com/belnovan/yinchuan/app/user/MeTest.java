package com.belnovan.yinchuan.app.user;

import android.view.View;
import android.view.ViewGroup;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.home.CoreTestCase;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.userinfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MeTest extends CoreTestCase {

    @Test
    public void meTabShowsTheServersSummaryAndPersonalInfoIsMasked() {
        signIn("13800000001");
        UserRepository.getInstance().setName("");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.user_tab));
        View me = main.findViewById(R.id.user_container);
        waitFor("the summary", () -> texts(me).containsAll(Arrays.asList("张伟", "138****0001", "已认证")));
        assertFalse(texts(me).contains("登录/注册"));

        tap(me);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        waitFor("the personal info", () -> texts(screen).containsAll(Arrays.asList(
                "张伟", "640102********1234", "6401************0001", "138****0001")));
    }

    @Test
    public void aUserWithoutRealNameIsAskedToAuthenticate() {
        signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.user_tab));
        View root = main.findViewById(R.id.fragment_container);
        waitFor("the summary", () -> texts(root).contains("138****0002"));
        assertTrue(texts(root).contains("未认证"));
        assertTrue(main.findViewById(R.id.authentication_container).isShown());
        assertFalse(main.findViewById(R.id.name_text_view).isShown());
    }

    @Test
    public void personalInfoOfAUserWithoutACardShowsThePhone() {
        signIn("13800000002");
        View screen = launch(UserInfoActivity.class).getWindow().getDecorView();
        waitFor("the personal info", () -> texts(screen).contains("138****0002"));
    }

    @Test
    public void loggedOutRowsAskForLogin() {
        signOut();
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.user_tab));
        View root = main.findViewById(R.id.fragment_container);
        assertTrue(texts(root).contains("登录/注册"));
        tap(main.findViewById(R.id.account_detail_item));
        started(main, LoginActivity.class);
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsCurrentTab() {
        signOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.user_tab));
        controller.recreate();
        MainActivity main = controller.get();
        assertNotNull(shownTab(main).findViewById(R.id.user_container));
        assertTrue(main.findViewById(R.id.user_tab).isSelected());
        assertFalse(main.findViewById(R.id.home_tab).isSelected());

        tap(main.findViewById(R.id.service_guide_tab));
        assertNotNull(shownTab(main).findViewById(R.id.service_guide_recycler_view));
    }

    @Test
    public void leavingBeforeTheProfileAnswersCrashesNothing() {
        signIn("13800000001");
        int dialogs = ShadowDialog.getShownDialogs().size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitHome(controller.get(), dialogs);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The server answers only once the main screen, and with it the tab, is gone.
            synchronized (server) {
                tap(controller.get().findViewById(R.id.user_tab));
                controller.pause().stop().destroy();
            }
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** The one tab content that shows. */
    private static View shownTab(MainActivity main) {
        ViewGroup container = main.findViewById(R.id.fragment_container);
        View shown = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("more than one tab shows", shown);
                shown = container.getChildAt(i);
            }
        }
        return shown;
    }
}
