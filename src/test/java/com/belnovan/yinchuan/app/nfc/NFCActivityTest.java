/*
 * Tests the NFC menu under the phone setups that NfcTestCase provides. With the default setup each
 * entry opens its screen. Without NFC, the card entries show a not-supported toast and start
 * nothing, while the phone list still opens. With NFC off, a card entry offers a dialog that leads
 * to the NFC settings. A card screen launched directly shows the same toast as the menu and
 * finishes.
 */
package com.belnovan.yinchuan.app.nfc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.phonetypequery.PhoneTypeQueryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NFCActivityTest extends NfcTestCase {

    @Test
    public void entriesOpenTheCardScreensAndThePhoneList() {
        NFCActivity menu = nfcMenu();
        open(menu, R.id.nfc_balance, NFCBalanceActivity.class);
        open(menu, R.id.nfc_consume, NFCConsumeActivity.class);
        open(menu, R.id.nfc_recharge, NFCRechargeActivity.class);
        open(menu, R.id.nfc_phone_list, PhoneTypeQueryActivity.class);
    }

    @Test
    public void phoneWithoutNfcIsToldSoButMayStillSeeThePhoneList() {
        // No NFC hardware, which the asserts below read as the not-supported case.
        phone(false, false);
        NFCActivity menu = nfcMenu();
        for (int entry : new int[]{R.id.nfc_balance, R.id.nfc_consume, R.id.nfc_recharge}) {
            // Toasts are reset on every pass so that each entry's own toast is the one checked.
            ShadowToast.reset();
            tap(menu.findViewById(entry));
            assertEquals("该机型不支持NFC！", latestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        // The phone list does not need NFC, so it still opens.
        open(menu, R.id.nfc_phone_list, PhoneTypeQueryActivity.class);

        // A card screen launched directly runs the same check, shows the toast and finishes
        // itself.
        NFCBalanceActivity balance = launch(NFCBalanceActivity.class);
        assertEquals("该机型不支持NFC！", latestToast());
        assertTrue(balance.isFinishing());
    }

    @Test
    public void nfcSwitchedOffOffersTheSettings() {
        // NFC hardware is present but switched off, so a card entry asks to open the settings
        // instead of showing the not-supported toast.
        phone(true, false);
        NFCActivity menu = nfcMenu();
        tap(menu.findViewById(R.id.nfc_recharge));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("前往设置打开NFC功能?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_NFC_SETTINGS, intent.getAction());
        // Only the settings intent is started; the recharge screen is not opened behind the
        // dialog.
        assertNull(shadowOf(menu).getNextStartedActivity());

        NFCBalanceActivity balance = launch(NFCBalanceActivity.class);
        assertEquals("请先前往设置打开NFC功能！", latestToast());
        assertTrue(balance.isFinishing());
    }
}
