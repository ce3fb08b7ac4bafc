/*
 * Tests the NFC balance screen with a CitizenCard object tapped through NfcTestCase. A good read
 * shows the card number and balance and hides the loading tip. A failed read shows the read-fail
 * tip and leaves the screen waiting for another tap.
 */
package com.belnovan.yinchuan.app.nfc;

import android.view.View;

import com.belnovan.yinchuan.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import standin.card.CitizenCard;

import static org.junit.Assert.assertEquals;

public class NFCBalanceActivityTest extends NfcTestCase {

    @Test
    public void tappingTheCardShowsItsNumberAndBalance() {
        ActivityController<NFCBalanceActivity> screen = open(nfcMenu(), R.id.nfc_balance, NFCBalanceActivity.class);
        NFCBalanceActivity balance = screen.get();
        assertEquals(View.VISIBLE, balance.findViewById(R.id.nfc_loading_tip).getVisibility());

        // The balance is held in cents, so 12345 is shown as 123.45.
        tapCard(screen, new CitizenCard("75010000000012345678", 12345));

        assertEquals("75010000000012345678", text(balance, R.id.text_card));
        assertEquals("123.45", text(balance, R.id.text_balance));
        assertEquals(View.GONE, balance.findViewById(R.id.nfc_loading_tip).getVisibility());
    }

    @Test
    public void aFailedReadShowsTheTipAndTheNextTapReadsAgain() {
        ActivityController<NFCBalanceActivity> screen = open(nfcMenu(), R.id.nfc_balance, NFCBalanceActivity.class);
        NFCBalanceActivity balance = screen.get();
        String readFail = balance.getString(R.string.nfc_read_fail);

        CitizenCard noIssuerFile = new CitizenCard("75010000000000000001", 100);
        // With this file removed the read fails, the read-fail tip is shown, and the loading tip
        // stays visible.
        noIssuerFile.binaries.remove("adf1/15");
        tapCard(screen, noIssuerFile);
        assertEquals(readFail, text(balance, R.id.nfc_tip));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.nfc_loading_tip).getVisibility());

        CitizenCard card = new CitizenCard("75010000000000000002", 100);
        // Setting tearOn to this command makes the tap fail partway, so the balance stays empty.
        card.tearOn = "805c";
        tapCard(screen, card);
        assertEquals(readFail, text(balance, R.id.nfc_tip));
        assertEquals("", text(balance, R.id.text_balance));

        // Once away is cleared, the same card reads in full on the next tap, and 100 cents shows
        // as 1.00.
        card.away = false;
        tapCard(screen, card);
        assertEquals("1.00", text(balance, R.id.text_balance));
        assertEquals(View.GONE, balance.findViewById(R.id.nfc_loading_tip).getVisibility());
    }
}
