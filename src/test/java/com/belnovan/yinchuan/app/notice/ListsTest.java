/*
 * Checks the lists reached from the home screen: the notice list opened by the "more" link, and
 * the service guide and discount tabs. Each test waits until a RecyclerView holds the expected
 * number of rows, scrolls far down to load the next page, and taps a row to check that a
 * TencentX5WebActivity is started with that item's title or url. The last test starts refreshes on
 * both tabs and destroys the activity before the server answers.
 */
package com.belnovan.yinchuan.app.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.home.CoreTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notice list ("more" on home), the service guide tab and the discount tab. */
public class ListsTest extends CoreTestCase {

    @Test
    public void noticeListPagesAndOpensANotice() {
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.notice_more_text_view));
        NoticeListActivity notices = follow(main, NoticeListActivity.class);
        RecyclerView list = notices.findViewById(R.id.notice_recycler_view);
        // Ten rows form the first page. Scrolling by 100000 pixels reaches the end and loads the
        // next page, after which the count is 14, footer included.
        waitFor("the first page", () -> count(list) == 10);
        list.scrollBy(0, 100000);
        waitFor("the second page and the footer", () -> count(list) == 14);
        assertTrue(texts(row(list, "学生卡办理指南")).contains("2026-11-17"));
        assertTrue(texts(list).contains("没有更多数据了"));

        tap(row(list, "市民卡申领流程"));
        TencentX5WebActivity web = follow(notices, TencentX5WebActivity.class);
        assertEquals("市民卡申领流程", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/api/notice/page?id=5"));
    }

    @Test
    public void serviceGuideAndDiscountTabsListTheirFeeds() {
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.service_guide_tab));
        RecyclerView guides = main.findViewById(R.id.service_guide_recycler_view);
        // The guide feed fills exactly one page of ten; tapping a guide opens its page by id.
        waitFor("the guides", () -> count(guides) == 10);
        tap(row(guides, "市民卡挂失补办指南"));
        assertTrue(follow(main, TencentX5WebActivity.class).getIntent().getStringExtra("url").endsWith("id=4"));

        tap(main.findViewById(R.id.discount_recommend_tab));
        RecyclerView discounts = main.findViewById(R.id.discount_recommend_recycler_view);
        waitFor("the discounts", () -> count(discounts) == 10);
        discounts.scrollBy(0, 100000);
        // Ten discounts on the first page, three more after the scroll.
        waitFor("the last discounts", () -> count(discounts) == 13);
        assertTrue(texts(row(discounts, "银川新华百货刷市民卡享9折")).contains("银川新华百货"));
        tap(row(discounts, "贺兰山咖啡刷市民卡享7折"));
        assertTrue(follow(main, TencentX5WebActivity.class).getIntent().getStringExtra("url").endsWith("id=28"));
    }

    @Test
    public void closingTheAppWhileTheTabsRefreshCrashesNothing() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        tap(app.get().findViewById(R.id.service_guide_tab));
        View guides = (View) app.get().findViewById(R.id.service_guide_recycler_view).getParent();
        tap(app.get().findViewById(R.id.discount_recommend_tab));
        View discounts = (View) app.get().findViewById(R.id.discount_recommend_recycler_view).getParent();
        // Lets the tabs' first loads finish, so the pulls below start new refreshes.
        settle();
        // crashesWhile gathers whatever is thrown while the block runs; the test passes only when
        // that list is empty.
        assertEquals(new ArrayList<Throwable>(), crashesWhile(() -> {
            // The server answers only once the app is closed.
            synchronized (server) {
                // Both pulls start while the server's lock is held, so their answers can only
                // arrive after pause, stop and destroy have run.
                pull(guides, 400);
                pull(discounts, 400);
                app.pause().stop().destroy();
            }
        }));
    }
}
