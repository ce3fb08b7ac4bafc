package com.belnovan.yinchuan.app.nfcrecharge;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.card.CitizenCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletRechargeTest extends RechargeTestCase {

    static final String MOBILE = "13800000004";
    static final String CARD_NO = "64010010000000000004";

    private CitizenCard card;
    private ActivityController<RechargeActivity> screen;

    @Before
    public void openWalletRecharge() {
        signIn(MOBILE);
        nfcOn();
        // loadSeq 1 goes with the single load record; after a write the tests expect loadSeq 2 and
        // two load records.
        card = new CitizenCard(CARD_NO, 3000).addRecord(CitizenCard.LOADS, 0, 2000, "02", "112233445566", "20261201101010");
        card.loadSeq = 1;
        screen = openTile(R.string.service_wallet_recharge, RechargeActivity.class);
    }

    @Test
    public void orderForTheCardIsCreatedAndLeftUnpaid() {
        // After the read, the 3000 balance shows as "30.00" and the amount field starts at 50.
        readCard();
        assertEquals(CARD_NO, text(view(), R.id.text_card));
        assertEquals("30.00", text(view(), R.id.text_balance));
        assertEquals("50", amountField().getText());

        tap(find(view(), "100元"));
        assertEquals("100", amountField().getText());
        // Alipay and 100 yuan: the server stores the amount in cents as "10000" with channel
        // "ALI_PAY". The unpaid answer leaves status "0" and starts no screen.
        tap(view().findViewById(R.id.alipay_pay));
        tap(view().findViewById(R.id.create_order));

        waitForToast("已取消支付");
        JSONObject order = newest(orders(CARD_NO));
        assertEquals("10000", order.getString("amount"));
        assertEquals("ALI_PAY", order.getString("channelId"));
        assertEquals("01", order.getString("accKind"));
        assertEquals("0", order.getString("status"));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void amountIsCheckedBeforeAnyOrder() {
        readCard();
        int before = orders(CARD_NO).size();
        // Each rejected amount gets its toast and no order: text that is no number, zero, and 980,
        // which with the 30.00 balance would make 1010, above the 1000 limit. The order count
        // stays the same.
        order("abc");
        assertEquals("输入金额有误", latestToast());
        order("0");
        assertEquals("充值金额必须大于0元", latestToast());
        order("980");
        assertEquals("充值后余额不得大于1000元", latestToast());
        assertEquals(before, orders(CARD_NO).size());

        // 970 brings the balance to exactly 1000, which passes, and is stored as 97000 cents.
        order("970");
        waitForToast("已取消支付");
        assertEquals("97000", newest(orders(CARD_NO)).getString("amount"));
    }

    @Test
    public void orderingBeforeTheCardIsReadAsksForTheCard() {
        tap(view().findViewById(R.id.create_order));
        assertEquals(screen.get().getString(R.string.nfc_place_card), latestToast());
    }

    @Test
    public void tappingTheCheckedChipClearsTheAmount() {
        readCard();
        TextView chip = find(view(), "200元");
        tap(chip);
        assertEquals("200", amountField().getText());
        // Tapping the checked chip again unchecks it and sets the field to "0".
        tap(chip);
        assertEquals("0", amountField().getText());
    }

    @Test
    public void paidOrderNotOnTheCardIsOfferedAndWrittenOntoIt() {
        // The server holds a paid 5000-cent order not yet on the card, so the read opens a dialog
        // naming ￥50.00 before any order form.
        JSONObject order = paidOrder(MOBILE, CARD_NO, 5000);
        tapCard(screen, card);
        AlertDialog dialog = dialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("￥50.00"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        ActivityController<RechargeApplyActivity> load = followController(screen.get(), RechargeApplyActivity.class);
        tapCard(load, card);
        waitFor("the load screen to close", () -> load.get().isFinishing());
        // 3000 + 5000 = 8000; loadSeq goes from 1 to 2, a second load record is added and the
        // order moves to "4".
        assertEquals(8000, card.balance);
        assertEquals(2, card.loadSeq);
        assertEquals(2, card.records.get(CitizenCard.LOADS).size());
        assertEquals("4", order.getString("status"));
    }

    @Test
    public void declinedPendingOrderClosesTheScreen() {
        paidOrder(MOBILE, CARD_NO, 5000);
        tapCard(screen, card);
        // Declining the offered order finishes the recharge screen.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void paidAnswerOpensTheLoadScreenWhichWritesOnceTheServerKnowsItIsPaid() {
        ShadowRxPay.paid = true;
        readCard();
        tap(view().findViewById(R.id.create_order));
        waitFor("the load screen", () -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        ActivityController<RechargeApplyActivity> load = followController(screen.get(), RechargeApplyActivity.class);
        JSONObject order = newest(orders(CARD_NO));

        tapCard(load, card);
        waitForToast("订单未支付");
        assertEquals(3000, card.balance);

        order.put("status", "2");
        tapCard(load, card);
        waitFor("the load screen to close", () -> load.get().isFinishing());
        assertEquals(8000, card.balance);
        assertEquals("4", order.getString("status"));
    }

    private void readCard() {
        tapCard(screen, card);
        waitFor("the card read", () -> view().findViewById(R.id.nfc_loading_tip).getVisibility() == View.GONE);
    }

    private void order(String amount) {
        amountField().setText(amount);
        tap(view().findViewById(R.id.create_order));
    }

    private EditTextField amountField() {
        return view().findViewById(R.id.recharge_amount_edit_text_field);
    }

    private View view() {
        return screen.get().getWindow().getDecorView();
    }

    /**
     * orders keeps the server's list order, so the last entry is the one added most recently; an
     * empty list throws.
     */
    private static JSONObject newest(List<JSONObject> orders) {
        return orders.get(orders.size() - 1);
    }
}
