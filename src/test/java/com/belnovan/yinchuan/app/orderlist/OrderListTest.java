/*
 * Tests the order list screen opened from the home tile. Orders the server holds for the signed-in
 * mobile are listed newest first, filtered by account and status through a drop-down menu, paged,
 * refreshed by pulling down and refunded from a row. open signs in, opens the screen and waits for
 * rows; order adds server orders for one mobile and card, all with accKind "30" and status "4".
 * orderIds reads every listed id from the adapter, rows off screen included, and row scrolls an
 * order into view to reach its widgets; the waits go through laidOut, which runs the main looper
 * before each check.
 */
package com.belnovan.yinchuan.app.orderlist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.nfcrecharge.RechargeTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends RechargeTestCase {

    /**
     * Set by open and read by every helper, so each test calls open before anything else.
     */
    private ActivityController<OrderListActivity> screen;

    @Test
    public void ordersOfTheUserAreListedAndFiltered() {
        open("13800000001");
        assertEquals(List.of("20261201080522000104", "20261115120301000103", "20261102184512000102", "20261020093015000101"),
                orderIds());
        View first = row("20261201080522000104");
        assertEquals("公交电子钱包账户", text(first, R.id.account_type_text_view));
        assertEquals("￥20.00", text(first, R.id.order_amount_text_view));
        assertEquals("交易失败", text(first, R.id.order_status_text_view));
        assertEquals("微信支付", text(first, R.id.pay_type_text_view));
        assertEquals("现金", text(row("20261020093015000101"), R.id.pay_type_text_view));
        assertTrue(endsWithNoMoreData());

        // The account menu's title shows the current choice, so the later call names "交通环保卡专用账户"
        // as its title. That account with the failed status leaves no orders.
        choose("所有账户", "交通环保卡专用账户");
        assertEquals(List.of("20261102184512000102", "20261020093015000101"), orderIds());
        choose("所有状态", "交易失败");
        assertEquals(List.of(), orderIds());
        choose("交通环保卡专用账户", "公交电子钱包账户");
        assertEquals(List.of("20261201080522000104"), orderIds());
    }

    @Test
    public void moreOrdersArePagedAndARefreshStartsAgain() {
        for (int i = 0; i < 25; i++) {
            // 25 orders one minute apart, the first the newest, all for the mobile opened below.
            order("P" + (100 + i), 1790000000000L - i * 60000L);
        }
        open("13800000004");
        // The first page holds 20 orders and no footer yet.
        assertEquals(20, orderIds().size());
        assertFalse(endsWithNoMoreData());

        RecyclerView list = view().findViewById(R.id.order_recycler_view);
        list.scrollBy(0, 100000);
        // After the second page, 27 orders are listed and the footer ends the list.
        waitFor("the second page", laidOut(() -> orderIds().size() == 27));
        assertTrue(endsWithNoMoreData());

        // A new order stamped now sorts before all others. The list goes back to the top and idles
        // first so the pull-down acts as a refresh; after it only the first page of 20 is listed,
        // headed by NEW.
        order("NEW", System.currentTimeMillis());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullDown(view().findViewById(R.id.smart_refresh_layout));
        waitFor("the refreshed list", laidOut(() -> !orderIds().isEmpty() && "NEW".equals(orderIds().get(0))));
        assertEquals(20, orderIds().size());
    }

    @Test
    public void refundIsRequestedForSuccessfulTrafficAccountOrdersOnly() {
        open("13800000001");
        // Order 103 is not among those the traffic-account filter keeps in the first test, so its
        // refund button sends nothing to the server.
        tap(row("20261115120301000103").findViewById(R.id.item_refund));
        settle();
        assertTrue(server.list("refunds").isEmpty());

        // 102 is a traffic-account order: its first refund reaches the server with its payOrderId,
        // and a second tap only shows the already-requested toast.
        tap(row("20261102184512000102").findViewById(R.id.item_refund));
        waitFor("the refund", () -> server.list("refunds").size() == 1);
        assertEquals("20261102184512000102", server.list("refunds").getJSONObject(0).getString("payOrderId"));

        tap(row("20261102184512000102").findViewById(R.id.item_refund));
        waitForToast("该订单已申请退款");
        assertEquals(1, server.list("refunds").size());
    }

    @Test
    public void anOrderWithoutAStatusIsListedWithoutARefund() {
        order("P1", 1790000000000L);
        // The order now has no status; it must still show as failed and send no refund.
        server.list("orders").getJSONObject(server.list("orders").size() - 1).remove("status");
        open("13800000004");
        assertEquals("交易失败", text(row("P1"), R.id.order_status_text_view));
        tap(row("P1").findViewById(R.id.item_refund));
        settle();
        assertTrue(server.list("refunds").isEmpty());
    }

    @Test
    public void aRefreshWhileOfflineEnds() {
        open("13800000001");
        // With no active network, a pull-down must not leave the layout showing the refreshing
        // text.
        shadowOf((ConnectivityManager) screen.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View layout = view().findViewById(R.id.smart_refresh_layout);
        pullDown(layout);
        assertFalse(texts(layout).contains("正在刷新..."));
    }

    private void open(String mobile) {
        signIn(mobile);
        screen = openTile(R.string.service_order_list, OrderListActivity.class);
        // Waits until the list has rows, then idles 100 ms more so later reads see a settled
        // layout.
        waitFor("the orders", laidOut(() -> ((RecyclerView) view().findViewById(R.id.order_recycler_view)).getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void order(String payOrderId, long createDate) {
        JSONObject order = new JSONObject(true);
        order.put("payOrderId", payOrderId);
        order.put("mobile", "13800000004");
        order.put("cardNo", "64010010000000000004");
        order.put("accKind", "30");
        order.put("channelId", "WX_APP");
        order.put("amount", "1000");
        order.put("createDate", createDate);
        order.put("status", "4");
        server.list("orders").add(order);
    }

    /** Picks the row of the drop-down menu whose title shows the given text, and waits for the new list. */
    private void choose(String title, String row) {
        // A new filter installs a new adapter, so waiting until the field differs from the one
        // kept here tells that the new list has come.
        OrderListActivity.OrderListAdapter before = screen.get().orderListAdapter;
        pick(title, row);
        waitFor("the " + row + " orders", laidOut(() -> screen.get().orderListAdapter != before));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void pick(String title, String row) {
        // Taps the menu title, then takes the ListView among the menu's direct children (the last
        // one found, if several). Each row equal to the text is clicked, with its position as both
        // position and id.
        tap(find(view().findViewById(R.id.drop_down_menu), title));
        ListView rows = null;
        for (View child : children(view().findViewById(R.id.drop_down_menu))) {
            if (child instanceof ListView) {
                rows = (ListView) child;
            }
        }
        assertNotNull(rows);
        for (int i = 0; i < rows.getCount(); i++) {
            if (row.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    /** The condition, checked after the screen had time to lay out its views. */
    private static BooleanSupplier laidOut(BooleanSupplier condition) {
        return () -> {
            // Each check first runs the main-looper tasks due in the next 50 ms, so the repeated
            // checks of waitFor also give the screen time to lay out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        };
    }

    /** The ids of the listed orders, as the list's rows show them. */
    private List<String> orderIds() {
        RecyclerView list = view().findViewById(R.id.order_recycler_view);
        OrderListActivity.OrderListAdapter adapter = screen.get().orderListAdapter;
        List<String> ids = new ArrayList<>();
        // Binds each position into a fresh view holder and reads its id text, so orders not on
        // screen are counted too; the footer, view type -1, is skipped.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            if (type != -1) {
                OrderListActivity.OrderItemViewHolder holder = adapter.onCreateViewHolder(list, type);
                adapter.onBindViewHolder(holder, position);
                ids.add(holder.orderIdTextView.getText().toString());
            }
        }
        return ids;
    }

    private boolean endsWithNoMoreData() {
        OrderListActivity.OrderListAdapter adapter = screen.get().orderListAdapter;
        // True only when the list is not empty and its last item has the footer type -1.
        return adapter.getItemCount() > 0 && adapter.getItemViewType(adapter.getItemCount() - 1) == -1;
    }

    /** The row of the order, scrolled into view. */
    private View row(String payOrderId) {
        RecyclerView list = view().findViewById(R.id.order_recycler_view);
        // Scrolls to the order's position and idles 100 ms, then searches the attached rows; the
        // AssertionError comes when no attached row shows that id.
        list.scrollToPosition(orderIds().indexOf(payOrderId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (View child : children(list)) {
            if (child.findViewById(R.id.order_id_text_view) != null && payOrderId.equals(text(child, R.id.order_id_text_view))) {
                return child;
            }
        }
        throw new AssertionError("no row " + payOrderId);
    }

    private static List<View> children(View parent) {
        // The parent must be a ViewGroup; the cast throws for any other view.
        List<View> children = new ArrayList<>();
        android.view.ViewGroup group = (android.view.ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }

    private View view() {
        return screen.get().getWindow().getDecorView();
    }
}
