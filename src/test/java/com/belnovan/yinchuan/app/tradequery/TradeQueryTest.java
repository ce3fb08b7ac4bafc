/*
 * Tests the trade query screens for the wallet and traffic accounts: month tabs with paged lists,
 * date range queries, the range checks, an ended session, a refresh while offline and a failed
 * next page. Lists are read with rows from CardTestCase, which binds every adapter item including
 * the footer, and loaded first waits for at least one item. A full page holds 20 trades, and a
 * page that brings fewer adds a footer row with NO_MORE. A server failure is produced by adding a
 * trade whose dealDate is not a date to the fixture list, and that trade is removed afterwards.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TradeQueryTest extends CardTestCase {

    /**
     * The footer text shown once the last page has loaded.
     */
    private static final String NO_MORE = "没有更多数据了";

    private static TradeQueryActivity openMenu() {
        signIn(HOLDER);
        return openTile(R.string.service_trade_query, TradeQueryActivity.class);
    }

    private static List<List<String>> loaded(RecyclerView list) {
        // An item count above zero is taken as the sign that the first page has arrived.
        waitFor("the trades", () -> list.getAdapter().getItemCount() > 0);
        return rows(list);
    }

    /** Picks the date in the field's date picker, as a user does. */
    private static void pick(Activity screen, int field, LocalDate date) {
        tap(screen.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, while LocalDate months run from 1 to 12.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void walletTradesByMonthPagedAndByDateRange() {
        OfflineAccountTradeList_2Activity months = follow(tapped(openMenu(), R.id.offline_account_trade_query_item),
                OfflineAccountTradeList_2Activity.class);
        TabLayout tabs = months.findViewById(R.id.mTablayout);
        // Six tabs, oldest first: the five months before this one and then the current month.
        assertEquals(6, tabs.getTabCount());
        assertEquals(String.format("%02d月", YearMonth.now().minusMonths(5).getMonthValue()), tabs.getTabAt(0).getText());
        assertEquals("本月", tabs.getTabAt(5).getText());
        RecyclerView list = months.findViewById(R.id.trade_recycler_view);
        List<List<String>> rows = loaded(list);
        // Column 1 holds the trade time, and the newest trade comes first.
        assertTrue(rows.get(0).get(1).startsWith(LocalDate.now().toString()));

        // Last month holds a ride a day: a full page, then the rest with the footer.
        tabs.getTabAt(4).select();
        String lastMonth = YearMonth.now().minusMonths(1).toString();
        // The count alone could still come from an earlier page, so row 19's date must also fall
        // in last month.
        waitFor("last month", () -> list.getAdapter().getItemCount() == 20 && rows(list).get(19).get(1).startsWith(lastMonth));
        scrollToEnd(list);
        int days = YearMonth.now().minusMonths(1).lengthOfMonth();
        // With one ride a day, a 31-day month gives 31 trades plus the footer, 32 rows in all.
        waitFor("the next page", () -> list.getAdapter().getItemCount() == days + 1);
        // The footer is at index days, right after the last trade.
        assertEquals(Arrays.asList(NO_MORE), rows(list).get(days));

        tap(months.findViewById(R.id.text_history));
        OfflineAccountTradeQueryActivity query = follow(months, OfflineAccountTradeQueryActivity.class);
        waitFor("the card", () -> field(query, R.id.citizen_card_edit_text_field).length() > 0);
        assertEquals("6401************0001", field(query, R.id.citizen_card_edit_text_field));
        // A range from 12 to 10 days ago holds three days of rides. Newest first, row 0 is the end
        // day, row 2 the start day and row 3 the footer.
        LocalDate end = LocalDate.now().minusDays(10);
        pick(query, R.id.start_date_text_view, end.minusDays(2));
        pick(query, R.id.end_date_text_view, end);
        tap(query.findViewById(R.id.query_button));
        OfflineAccountTradeListActivity range = follow(query, OfflineAccountTradeListActivity.class);
        rows = loaded(range.findViewById(R.id.trade_recycler_view));
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).get(1).startsWith(end.toString()));
        assertTrue(rows.get(2).get(1).startsWith(end.minusDays(2).toString()));
        assertEquals(Arrays.asList(NO_MORE), rows.get(3));
    }

    @Test
    public void trafficAccountTradesByMonthAndByDateRangeShowTheBalance() {
        RiverAccountTradeList_2Activity months = follow(tapped(openMenu(), R.id.river_account_trade_query_item),
                RiverAccountTradeList_2Activity.class);
        assertEquals(6, ((TabLayout) months.findViewById(R.id.mTablayout)).getTabCount());
        List<List<String>> rows = loaded(months.findViewById(R.id.trade_recycler_view));
        // A traffic row has six texts: place, time, amount, kind of deal, the balance label and
        // the balance after the trade.
        assertEquals(Arrays.asList("银川东收费站", LocalDate.now() + " 09:00:00", "￥5.00", "消费", "余额", "￥45.00"), rows.get(0));

        tap(months.findViewById(R.id.text_history));
        RiverAccountTradeQueryActivity query = follow(months, RiverAccountTradeQueryActivity.class);
        waitFor("the card", () -> field(query, R.id.traffic_card_edit_text_field).length() > 0);
        // No dates are picked, so the form's default range is used.
        tap(query.findViewById(R.id.query_button));
        RiverAccountTradeListActivity range = follow(query, RiverAccountTradeListActivity.class);
        rows = loaded(range.findViewById(R.id.trade_recycler_view));
        // The last seven days: the trades of today, 3 and 6 days ago.
        assertEquals(4, rows.size());
        assertEquals(Arrays.asList("新华街停车场", LocalDate.now().minusDays(3) + " 12:33:51", "￥20.00", "消费", "余额", "￥50.00"), rows.get(1));
        assertEquals(Arrays.asList(NO_MORE), rows.get(3));
    }

    @Test
    public void theRangeMayNotStartAfterItsEndNorSpanMoreThan90Days() {
        signIn(HOLDER);
        LocalDate today = LocalDate.now();
        for (Class<? extends Activity> type : Arrays.asList(OfflineAccountTradeQueryActivity.class, RiverAccountTradeQueryActivity.class)) {
            Activity query = launch(type);
            // The start is one day after the end, which the order check refuses.
            pick(query, R.id.start_date_text_view, today.minusDays(1));
            pick(query, R.id.end_date_text_view, today.minusDays(2));
            tap(query.findViewById(R.id.query_button));
            assertEquals("开始日期不能晚于结束日期", latestToast());

            // From 93 to 2 days ago is 91 days, over the limit, and no list screen is started.
            pick(query, R.id.start_date_text_view, today.minusDays(93));
            tap(query.findViewById(R.id.query_button));
            assertEquals("查询时间跨度不能超过90天", latestToast());
            assertEquals(null, shadowOf(query).getNextStartedActivity());

            // From 92 to 2 days ago is exactly 90 days, which is allowed. The list screen gets the
            // start date as an ISO string.
            pick(query, R.id.start_date_text_view, today.minusDays(92));
            tap(query.findViewById(R.id.query_button));
            assertEquals(today.minusDays(92).toString(), shadowOf(query).getNextStartedActivity().getStringExtra("start_date"));
        }
    }

    @Test
    public void anEndedSessionLogsTheUserOutAndOpensLogin() {
        signIn(HOLDER);
        // Ending the holder's sessions on the server makes the next request report an expired
        // token.
        server.endSessions(HOLDER);
        RiverAccountTradeList_2Activity months = launch(RiverAccountTradeList_2Activity.class);
        waitForToast("请先登录");
        assertFalse(UserRepository.getInstance().isLoginStatus());
        // The list screen logs the user out and starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(months).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoBoundCardTheQueryScreensStillFinishLoading() {
        signIn("13800000002");
        for (Class<? extends Activity> type : Arrays.asList(OfflineAccountTradeQueryActivity.class, RiverAccountTradeQueryActivity.class)) {
            launch(type);
            // For a user with no bound card the loading dialog must still close.
            waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aRefreshWhileOfflineEnds() {
        signIn(HOLDER);
        // Both range list screens are launched directly with a seven-day range.
        Intent week = new Intent().putExtra("start_date", LocalDate.now().minusDays(6).toString())
                .putExtra("end_date", LocalDate.now().toString());
        List<Activity> lists = Arrays.asList(launch(OfflineAccountTradeListActivity.class, week), launch(RiverAccountTradeListActivity.class, week));
        for (Activity list : lists) {
            loaded(list.findViewById(R.id.trade_recycler_view));
        }
        // The network is cleared once and is expected to be gone for both screens.
        shadowOf((ConnectivityManager) lists.get(0).getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Activity list : lists) {
            View layout = list.findViewById(R.id.smart_refresh_layout);
            pullDown(layout);
            // The refreshing label must be gone after the pull, which shows the refresh ended.
            assertFalse(texts(layout).contains("正在刷新..."));
        }
    }

    @Test
    public void aFailedWalletPageEndsTheSpinnerAndIsAskedForAgain() {
        OfflineAccountTradeList_2Activity months = follow(tapped(openMenu(), R.id.offline_account_trade_query_item),
                OfflineAccountTradeList_2Activity.class);
        RecyclerView list = loadedList(months);
        ((TabLayout) months.findViewById(R.id.mTablayout)).getTabAt(4).select();
        // Unlike the first test, this checks the date of row 0, the newest trade of last month.
        waitFor("last month", () -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).get(1).startsWith(YearMonth.now().minusMonths(1).toString()));
        // The next page first fails. The scroll after it must ask for the same page again and get
        // it.
        loadMoreFails(months);
        scrollToEnd(list);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == YearMonth.now().minusMonths(1).lengthOfMonth() + 1);
    }

    @Test
    public void aFailedTrafficPageEndsTheSpinnerAndIsAskedForAgain() {
        signIn(HOLDER);
        for (int i = 0; i < 20; i++) {
            // Twenty trades one day ago fill the first page exactly, so scrolling asks for a
            // second page.
            JSONObject trade = JSONObject.parseObject("{'cardNo':'64010010000000000001','accKind':'30','daysAgo':1,'source':'停车场','dealCode':'消费','amt':'1.00','bal':'9.00'}");
            // Each trade gets its own minute so that no two times are equal.
            server.list("trades").add(trade.fluentPut("time", String.format("10:%02d:00", i)));
        }
        RiverAccountTradeListActivity range = launch(RiverAccountTradeListActivity.class, new Intent()
                .putExtra("start_date", LocalDate.now().minusDays(6).toString()).putExtra("end_date", LocalDate.now().toString()));
        RecyclerView list = loadedList(range);
        loadMoreFails(range);
        scrollToEnd(list);
        // The 20 added trades plus the three already in the range make 23, and the footer makes
        // 24.
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 24);
    }

    private static RecyclerView loadedList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.trade_recycler_view);
        loaded(list);
        return list;
    }

    /** Asks for the next page while the server fails; the spinner must stop. Leaves the list scrolled back up. */
    private static void loadMoreFails(Activity screen) {
        // A trade whose dealDate is not a date makes the fixture server answer with a failure.
        JSONObject broken = new JSONObject().fluentPut("dealDate", "unknown");
        server.list("trades").add(broken);
        RecyclerView list = screen.findViewById(R.id.trade_recycler_view);
        scrollToEnd(list);
        waitForToast("服务器打了个瞌睡");
        // The loading label must be gone, which shows the load-more spinner stopped after the
        // failure.
        assertFalse(texts(screen.findViewById(R.id.smart_refresh_layout)).contains("正在加载..."));
        // Removed so that the next request for the page succeeds. Scrolling back up lets the next
        // scrollToEnd act as a new swipe.
        server.list("trades").remove(broken);
        list.scrollBy(0, -1000000);
    }

    private static TradeQueryActivity tapped(TradeQueryActivity menu, int item) {
        tap(menu.findViewById(item));
        // Returns the menu so that the call can be nested inside follow.
        return menu;
    }
}
