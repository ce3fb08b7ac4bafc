/*
 * Checks the provident fund screen opened from its home tile. For the holder fixture it waits for
 * the balance, compares each field of the record, and then toggles the eye icon to mask and unmask
 * the balance. For a user without a record it expects an alert, and the screen finishes only after
 * the alert's positive button is tapped.
 */
package com.belnovan.yinchuan.app.providentfund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.tradequery.CardTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProvidentFundTest extends CardTestCase {

    @Test
    public void showsTheHoldersRecordAndTheEyeHidesTheBalance() {
        signIn(HOLDER);
        ProvidentFundActivity screen = openTile(R.string.service_provident_fund, ProvidentFundActivity.class);
        TextView balance = screen.findViewById(R.id.account_balance_text);
        // The record loads asynchronously, and a non-empty balance is taken as the sign that every
        // field has been set.
        waitFor("the record", () -> balance.length() > 0);

        assertEquals("￥36852.40", balance.getText().toString());
        assertEquals("张伟", text(screen, R.id.fun_name_text));
        assertEquals("6401000123456", text(screen, R.id.account_of_providentfun));
        assertEquals("正常", text(screen, R.id.state_of_providentfun));
        assertEquals("银川市兴庆区市政工程有限公司", text(screen, R.id.deposit_unit));
        assertEquals("1560.00", text(screen, R.id.total_monthly_deposit));
        assertEquals("2026-11", text(screen, R.id.date_of_hjny));

        ImageView eye = screen.findViewById(R.id.image_fund_hide);
        // Each tap switches between the masked text and the amount and swaps the eye drawable,
        // which is identified by the resource id it was created from.
        tap(eye);
        assertEquals("****", balance.getText().toString());
        assertEquals(R.drawable.ic_eye_close_dark, shadowOf(eye.getDrawable()).getCreatedFromResId());
        tap(eye);
        assertEquals("￥36852.40", balance.getText().toString());
        assertEquals(R.drawable.ic_eye_open_dark, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aHolderWithoutARecordIsToldSoAndTheScreenCloses() {
        signIn("13800000003");
        ProvidentFundActivity screen = openTile(R.string.service_provident_fund, ProvidentFundActivity.class);
        // The latest dialog may still be the loading one, so the wait also requires a showing
        // AlertDialog.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("未查询到您的公积金账户信息"));
        // The screen stays open until the notice is acknowledged.
        assertFalse(screen.isFinishing());
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }
}
