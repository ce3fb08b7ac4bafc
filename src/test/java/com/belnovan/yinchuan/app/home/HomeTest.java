/*
 * Checks the home screen's notices and banners against the server's lists. A tapped banner or
 * notice opens the web screen with its title and URL. Pulling down refreshes, and a notice added
 * to the server in the meantime shows once the refresh ends. Two more tests cover a refresh whose
 * notice request fails after the banners have loaded, which must still end and show a toast, and
 * closing the app while a refresh is running, which must throw nothing on any thread.
 */
package com.belnovan.yinchuan.app.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends CoreTestCase {

    @Test
    public void homeShowsTheServersNoticesAndBannersAndRefreshes() {
        MainActivity main = launch(MainActivity.class);
        TextView notice = main.findViewById(R.id.notice_text_view);
        waitFor("the latest notice", () -> "市民卡挂失补办指南".equals(notice.getText().toString()));
        View activityBanner = main.findViewById(R.id.activity_x_banner);
        waitFor("the activity banners", () -> texts(activityBanner).contains("银川新华百货刷市民卡享9折"));
        assertTrue(texts(main.findViewById(R.id.notice_x_banner)).contains("市民卡APP全新上线"));
        // The first child of the banner's first child is its first page; tapping it opens the web
        // screen titled with that banner.
        tap(((ViewGroup) ((ViewGroup) activityBanner).getChildAt(0)).getChildAt(0));
        assertEquals("银川新华百货刷市民卡享9折", follow(main, TencentX5WebActivity.class).getIntent().getStringExtra("title"));

        JSONObject latest = new JSONObject();
        latest.put("id", "99");
        latest.put("type", "1");
        latest.put("title", "新版市民卡开始发放");
        latest.put("createDate", System.currentTimeMillis());
        // The notice goes straight into the server's list. Nothing shows until the pull below
        // refreshes the screen.
        server.list("notices").add(latest);
        View refreshLayout = main.findViewById(R.id.smart_refresh_layout);
        // A 400-pixel downward drag is enough to start the refresh; its header text is checked
        // while the refresh runs.
        pull(refreshLayout, 400);
        assertTrue(texts(refreshLayout).contains("正在刷新..."));
        waitFor("the refreshed notice", () -> "新版市民卡开始发放".equals(notice.getText().toString()));
        waitFor("the refresh to end", () -> !texts(refreshLayout).contains("正在刷新..."));

        tap(notice);
        TencentX5WebActivity web = follow(main, TencentX5WebActivity.class);
        assertEquals("新版市民卡开始发放", web.getIntent().getStringExtra("title"));
        // The URL names the notice by its id, 99, as given above.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/api/notice/page?id=99"));
    }

    @Test
    public void aRefreshThatFailsAfterTheBannersStillEnds() {
        MainActivity main = launch(MainActivity.class);
        TextView notice = main.findViewById(R.id.notice_text_view);
        waitFor("the latest notice", () -> notice.getText().length() > 0);
        // Lets the first loads finish, so the broken notice only affects the refresh that follows.
        settle();
        // A notice the server can't sort: the banners load, the notices then fail.
        JSONObject broken = new JSONObject();
        broken.put("id", "98");
        broken.put("type", "1");
        broken.put("createDate", "unknown");
        server.list("notices").add(broken);
        View refreshLayout = main.findViewById(R.id.smart_refresh_layout);
        pull(refreshLayout, 400);
        waitFor("the refresh to end", () -> !texts(refreshLayout).contains("正在刷新..."));
        // The refresh header has gone and a toast was shown, so the failed notice request neither
        // hangs the refresh nor passes silently.
        assertNotNull("the failure is told", latestToast());
    }

    @Test
    public void closingTheAppWhileHomeRefreshesCrashesNothing() throws InterruptedException {
        // setup takes the activity through create, start and resume, so its first loads begin at
        // once.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        pull(app.get().findViewById(R.id.smart_refresh_layout), 400);
        // The banners' answer waits for the main thread as the app closes; the notices are asked for after.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        // The activity is paused, stopped and destroyed while an answer is pending. An empty list
        // means no thread threw during the close or as the late answers came in.
        assertEquals(new ArrayList<Throwable>(), crashesWhile(() -> app.pause().stop().destroy()));
    }
}
