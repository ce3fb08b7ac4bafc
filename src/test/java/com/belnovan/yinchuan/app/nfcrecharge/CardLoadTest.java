/*
 * Exercises the card-writing screen RechargeApplyActivity for an order the server already holds as
 * paid. Setup registers a 5000-cent paid order for a 3000-cent card, taps the card on the wallet
 * recharge screen, accepts the offered order and follows to the load screen. Each test then taps a
 * card there and checks the card's balance and records against the order's status, "2" before the
 * write and "4" after it. failFirstWrite leaves card and screen as a broken write would, for the
 * tests that retry.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import standin.card.CitizenCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Writing a paid top-up onto the card: onto no other card, and once, when a write fails or goes unconfirmed. */
public class CardLoadTest extends RechargeTestCase {

    private CitizenCard card;
    private JSONObject order;
    private ActivityController<RechargeApplyActivity> load;

    @Before
    public void openLoadScreen() {
        signIn(WalletRechargeTest.MOBILE);
        nfcOn();
        card = new CitizenCard(WalletRechargeTest.CARD_NO, 3000);
        card.loadSeq = 7;
        order = paidOrder(WalletRechargeTest.MOBILE, WalletRechargeTest.CARD_NO, 5000);
        ActivityController<RechargeActivity> screen = openTile(R.string.service_wallet_recharge, RechargeActivity.class);
        tapCard(screen, card);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        load = followController(screen.get(), RechargeApplyActivity.class);
    }

    /**
     * Breaks the first write with tearOn and checks that the screen asks for another tap while
     * neither card nor order has changed; it then clears away and tearOn so the next tap can
     * succeed.
     */
    private void failFirstWrite() {
        card.tearOn = "8052";
        tapCard(load, card);
        waitForToast("请重新贴卡");
        assertEquals(load.get().getString(R.string.nfc_write_again), text(load.get().getWindow().getDecorView(), R.id.nfc_tip));
        assertEquals(3000, card.balance);
        assertEquals("2", order.getString("status"));
        card.away = false;
        card.tearOn = null;
    }

    @Test
    public void nextTapsOfferTheOrderAgainAndWriteIt() {
        failFirstWrite();
        tapCard(load, card);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        tapCard(load, card);
        waitFor("the load screen to close", () -> load.get().isFinishing());
        assertEquals(8000, card.balance);
        assertEquals(1, card.records.get(CitizenCard.LOADS).size());
        assertEquals("4", order.getString("status"));
    }

    @Test
    public void loadThatReachedTheCardUnseenIsNotWrittenTwice() {
        failFirstWrite();
        // The card took the load but its answer was lost on the way.
        JSONObject attempt = order.getJSONObject("load");
        // Puts on the card what a completed write would leave: the balance, a load record with the
        // sequence and time the server stored for the attempt, and the next sequence number. The
        // screen must then close with the balance at 8000, not 13000 from writing a second time.
        card.balance += 5000;
        card.addRecord(CitizenCard.LOADS, attempt.getIntValue("seq"), 5000, "02", "112233445566", attempt.getString("time"));
        card.loadSeq++;

        tapCard(load, card);
        waitFor("the load screen to close", () -> load.get().isFinishing());
        assertEquals(8000, card.balance);
        assertEquals("4", order.getString("status"));
    }

    @Test
    public void anotherCardTappedOnTheLoadScreenIsRefused() {
        // A card other than the order's, so the server refuses the load with a MAC1 check failure:
        // this card keeps its 1000, the order stays "2" and no load attempt is stored on it.
        CitizenCard other = new CitizenCard("64010010000000000001", 1000);
        tapCard(load, other);
        waitForToast("MAC1校验失败");
        assertEquals(1000, other.balance);
        assertEquals("2", order.getString("status"));
        assertNull(order.get("load"));
    }

    @Test
    public void loadWhoseConfirmationNeverCameIsNotOfferedAgain() throws InterruptedException {
        tapCard(load, card);
        // The session ends once the server has handed out MAC2, before the card is written.
        for (int i = 0; order.get("load") == null && i < 1000; i++) {
            Thread.sleep(20);
        }
        server.endSessions(WalletRechargeTest.MOBILE);
        waitFor("the card written", () -> card.balance == 8000);
        // The card was written but the order stays "2", since its confirmation never reached the
        // server. A fresh sign-in and a new read on the recharge screen must settle it to "4" with
        // no second write, the balance staying at 8000.
        settle();
        assertEquals("2", order.getString("status"));

        signIn(WalletRechargeTest.MOBILE);
        ActivityController<RechargeActivity> again = openTile(R.string.service_wallet_recharge, RechargeActivity.class);
        tapCard(again, card);
        waitFor("the card read", () -> again.get().findViewById(R.id.nfc_loading_tip).getVisibility() == View.GONE);
        assertEquals("4", order.getString("status"));
        assertEquals(8000, card.balance);
    }
}
