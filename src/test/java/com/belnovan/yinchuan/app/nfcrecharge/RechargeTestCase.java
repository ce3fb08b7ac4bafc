package com.belnovan.yinchuan.app.nfcrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.card.CitizenCard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the recharge and order tests share: home tiles, cards in the NFC field, dialogs and orders. */
public abstract class RechargeTestCase extends AppTestCase {

    @After
    public void unpaid() {
        ShadowRxPay.paid = false;
    }

    /** A phone whose NFC is on. */
    protected static void nfcOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** Starts the app, taps the home tile with that label and follows to the screen it opens. */
    protected static <T extends Activity> ActivityController<T> openTile(int label, Class<T> type) {
        MainActivity main = startApp();
        tapTile(main, label);
        return followController(main, type);
    }

    /** Holds the card to the phone while the screen is in front. */
    protected static void tapCard(ActivityController<?> screen, CitizenCard card) {
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()));
    }

    /** The dialog in front, after it has come. */
    protected static AlertDialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(Dialog dialog, int button) {
        tap(((AlertDialog) dialog).getButton(button));
    }

    /** The server's orders of the card, oldest first. */
    protected static List<JSONObject> orders(String cardNo) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object item : server.list("orders")) {
            if (cardNo.equals(((JSONObject) item).getString("cardNo"))) {
                orders.add((JSONObject) item);
            }
        }
        return orders;
    }

    /** An order paid by the user (as the payment provider would report it) and not yet written onto the card. */
    protected static JSONObject paidOrder(String mobile, String cardNo, int amount) {
        JSONObject order = new JSONObject(true);
        order.put("payOrderId", "T" + System.nanoTime());
        order.put("mobile", mobile);
        order.put("cardNo", cardNo);
        order.put("accKind", "01");
        order.put("channelId", "WX_APP");
        order.put("amount", String.valueOf(amount));
        order.put("createDate", System.currentTimeMillis());
        order.put("status", "2");
        server.list("orders").add(order);
        return order;
    }

    protected static void assertShows(Activity activity, String text) {
        assertTrue(text + " not in " + texts(activity.getWindow().getDecorView()),
                texts(activity.getWindow().getDecorView()).contains(text));
    }

}
