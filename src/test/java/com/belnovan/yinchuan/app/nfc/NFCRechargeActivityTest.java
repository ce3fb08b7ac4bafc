/*
 * Checks the NFC recharge-records screen reached from the NFC menu. A simulated citizen card is
 * tapped onto it through NfcTestCase's tapCard, and the test reads back the card number, the
 * balance and the rows listed under the latest-records heading, which shown collects after a
 * forced layout pass. The second test taps the same card twice and changes it in between, so the
 * list must reflect the later read.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.card.CitizenCard;

import static org.junit.Assert.assertEquals;

public class NFCRechargeActivityTest extends NfcTestCase {

    @Test
    public void tappingTheCardShowsItsNumberBalanceAndLatestLoads() {
        ActivityController<NFCRechargeActivity> screen = open(nfcMenu(), R.id.nfc_recharge, NFCRechargeActivity.class);
        // Amounts are in cents: the 15000 balance is expected as "150.00" and the loads of 5000
        // and 10000 as ￥50.00 and ￥100.00. Only the two LOADS records are expected, newest first,
        // with no row for the TRANSACTIONS record.
        CitizenCard card = new CitizenCard("64010000000000000042", 15000)
                .addRecord(CitizenCard.LOADS, 1, 5000, "02", "112233445566", "20240110120000")
                .addRecord(CitizenCard.LOADS, 2, 10000, "02", "112233445566", "20240201183000")
                .addRecord(CitizenCard.TRANSACTIONS, 3, 250, "06", "aabbccddeeff", "20240202080000");

        tapCard(screen, card);

        List<String> shown = shown(screen.get());
        // Rows start just after the heading text, so anything the screen shows above it is left
        // out of the comparison.
        List<String> rows = shown.subList(shown.indexOf(screen.get().getString(R.string.nfc_latest_records)) + 1, shown.size());
        assertEquals(Arrays.asList(
                "充值", "2024-02-01 18:30:00", "￥100.00",
                "充值", "2024-01-10 12:00:00", "￥50.00"), rows);
        assertEquals("64010000000000000042", text(screen.get(), R.id.text_card));
        assertEquals("150.00", text(screen.get(), R.id.text_balance));
    }

    @Test
    public void aSecondReadCutShortShowsTheRecordsItRead() {
        ActivityController<NFCRechargeActivity> screen = open(nfcMenu(), R.id.nfc_recharge, NFCRechargeActivity.class);
        CitizenCard card = new CitizenCard("64010000000000000042", 15000)
                .addRecord(CitizenCard.LOADS, 1, 5000, "02", "112233445566", "20240110120000")
                .addRecord(CitizenCard.LOADS, 2, 10000, "02", "112233445566", "20240201183000");
        tapCard(screen, card);
        shown(screen.get());

        // With tearOn set, the second read runs against a changed card; the assertion below
        // expects only the newer load to stay listed, not both rows of the first tap.
        card.tearOn = "00b202";
        tapCard(screen, card);

        List<String> shown = shown(screen.get());
        assertEquals(Arrays.asList("充值", "2024-02-01 18:30:00", "￥100.00"),
                shown.subList(shown.indexOf(screen.get().getString(R.string.nfc_latest_records)) + 1, shown.size()));
    }
}
