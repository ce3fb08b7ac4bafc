/*
 * Drives the traffic account recharge screen from its home tile for several signed-in users and
 * checks both the form and the orders the fixture server records. The screen field holds the
 * activity controller, and view, field and string reach the window and resources through it, so
 * open must run first in every test. Amounts are typed in yuan and stored on orders in cents. The
 * payment outcome follows ShadowRxPay.paid. Validation is checked by counting the server's orders
 * before and after the bad input.
 */
package com.belnovan.yinchuan.app.recharge;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.nfcrecharge.RechargeTestCase;
import com.belnovan.yinchuan.app.nfcrecharge.ShadowRxPay;
import com.belnovan.yinchuan.app.trafficcard.TrafficCardBindActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RiverAccountRechargeTest extends RechargeTestCase {

    /**
     * The card that the screen shows as the own card of user 13800000004, and the target card in
     * the other-card test.
     */
    private static final String OWN_CARD = "64010010000000000004";

    private ActivityController<RiverAccountRechargeActivity> screen;

    @Test
    public void ownAccountIsShownAndAnOrderIsCreatedAndLeftUnpaid() {
        open("13800000004");
        // The balance arrives after the account lookup, so it marks the form as filled.
        waitFor("the balance", () -> "￥100.00".equals(text(view(), R.id.river_account_balance_text_view)));
        assertEquals(OWN_CARD, field(R.id.traffic_card_edit_text_field).getText());
        // On the own-card tab the card number is filled in and cannot be edited.
        assertFalse(field(R.id.traffic_card_edit_text_field).isEnabled());

        tap(view().findViewById(R.id.fifty_radio_button));
        // The 50 preset fills the amount field in yuan.
        assertEquals("50", field(R.id.recharge_amount_edit_text_field).getText());
        tap(view().findViewById(R.id.recharge_button));

        // ShadowRxPay.paid is not set, so the payment ends as cancelled, but the order already
        // exists on the server.
        waitForToast("已取消支付");
        JSONObject order = newest(orders(OWN_CARD));
        assertEquals("30", order.getString("accKind"));
        // 50 yuan is stored as 5000 cents, and the order keeps status 0 because the payment never
        // completed.
        assertEquals("5000", order.getString("amount"));
        assertEquals("WX_APP", order.getString("channelId"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void anotherCardIsRechargedByItsNumber() {
        open("13800000001");
        // Waits until the user's own card has loaded before switching tabs.
        waitFor("the own card", () -> "64010010000000000001".equals(field(R.id.traffic_card_edit_text_field).getText()));
        // Tab 1 is the other-card tab, where a card number is typed.
        selectTab(1);
        field(R.id.traffic_card_edit_text_field).setText(OWN_CARD);
        // 12.5 yuan becomes 1250 cents on the order, so one decimal place is accepted.
        field(R.id.recharge_amount_edit_text_field).setText("12.5");
        tap(view().findViewById(R.id.alipay_pay));
        // Set after the form is filled and before the recharge tap, so this payment ends in
        // success.
        ShadowRxPay.paid = true;
        tap(view().findViewById(R.id.recharge_button));

        waitForToast("支付成功");
        JSONObject order = newest(orders(OWN_CARD));
        // The order carries the payer's mobile even though the card belongs to another user.
        assertEquals("13800000001", order.getString("mobile"));
        assertEquals("1250", order.getString("amount"));
        assertEquals("ALI_PAY", order.getString("channelId"));
    }

    @Test
    public void inputIsCheckedBeforeAnyOrder() {
        open("13800000004");
        waitFor("the balance", () -> "￥100.00".equals(text(view(), R.id.river_account_balance_text_view)));
        // Counted before the bad inputs so that the last assertion proves none of them created an
        // order.
        int before = server.list("orders").size();
        // A too-large amount gets the recharge tip, a different message from the invalid-amount
        // one that 0 and amounts with three decimals get.
        recharge("4950");
        assertEquals(string(R.string.recharge_tip), latestToast());
        recharge("0");
        assertEquals(string(R.string.recharge_amount_is_invalid), latestToast());
        recharge("1.234");
        assertEquals(string(R.string.recharge_amount_is_invalid), latestToast());
        recharge("");
        assertEquals(string(R.string.recharge_amount_is_required), latestToast());

        selectTab(1);
        recharge("50");
        assertEquals(string(R.string.traffic_card_is_required), latestToast());
        // A 16-digit number fails the local check. The 20-digit number below passes it and is
        // refused by the server.
        field(R.id.traffic_card_edit_text_field).setText("6401001000000001");
        recharge("50");
        assertEquals(string(R.string.traffic_card_is_invalid), latestToast());
        field(R.id.traffic_card_edit_text_field).setText("11112222333344445555");
        recharge("50");
        // This case reaches the server, and its refusal arrives later as a toast.
        waitForToast("该卡未开通交通环保卡专用账户");
        assertEquals(before, server.list("orders").size());
    }

    @Test
    public void userWithoutTheAccountIsSentToVehicleBinding() {
        open("13800000003");
        // A user without the account is redirected: the screen starts the binding activity, shows
        // a toast and finishes itself.
        waitFor("the binding screen", () -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        assertEquals(TrafficCardBindActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(string(R.string.not_have_river_account), latestToast());
        assertTrue(screen.get().isFinishing());
    }

    private void open(String mobile) {
        signIn(mobile);
        screen = openTile(R.string.service_river_account_recharge, RiverAccountRechargeActivity.class);
    }

    private void selectTab(int index) {
        TabLayout tabs = view().findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        // Runs pending main-thread work so that the tab change has taken effect before the next
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void recharge(String amount) {
        field(R.id.recharge_amount_edit_text_field).setText(amount);
        tap(view().findViewById(R.id.recharge_button));
    }

    private EditTextField field(int id) {
        return view().findViewById(id);
    }

    private View view() {
        // Views are looked up from the window's decor view, which holds the whole content of the
        // screen.
        return screen.get().getWindow().getDecorView();
    }

    private String string(int id) {
        return screen.get().getString(id);
    }

    private static JSONObject newest(List<JSONObject> orders) {
        // The last element is taken as the newest order, so the list must be in creation order,
        // and an empty list throws.
        return orders.get(orders.size() - 1);
    }
}
