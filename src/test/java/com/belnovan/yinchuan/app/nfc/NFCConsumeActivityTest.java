/*
 * Tests the NFC consume screen: a tapped card shows its number, its balance and its latest
 * transactions, each listed as type, time and amount.
 */
package com.belnovan.yinchuan.app.nfc;

import com.belnovan.yinchuan.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.card.CitizenCard;

import static org.junit.Assert.assertEquals;

public class NFCConsumeActivityTest extends NfcTestCase {

    @Test
    public void tappingTheCardShowsItsNumberBalanceAndLatestTransactions() {
        ActivityController<NFCConsumeActivity> screen = open(nfcMenu(), R.id.nfc_consume, NFCConsumeActivity.class);
        // Each record gives a number, an amount in cents, a type code, a six-byte hex field and a
        // time stamp in yyyyMMddHHmmss form.
        CitizenCard card = new CitizenCard("64010000000000000042", 4750)
                .addRecord(CitizenCard.TRANSACTIONS, 7, 5000, "02", "112233445566", "20240114090000")
                .addRecord(CitizenCard.TRANSACTIONS, 8, 250, "06", "aabbccddeeff", "20240115143005")
                .addRecord(CitizenCard.TRANSACTIONS, 9, 100, "09", "aabbccddeeff", "20240116080102")
                .addRecord(CitizenCard.LOADS, 7, 5000, "02", "112233445566", "20240114090000");

        tapCard(screen, card);

        List<String> shown = shown(screen.get());
        // Rows are the texts after the latest-records heading. The three transaction records give
        // three rows, newest first: type 02 shows as recharge, 06 as consume, and 09 as unknown,
        // and 100 cents shows as ￥1.00. The load record adds no row of its own.
        List<String> rows = shown.subList(shown.indexOf(screen.get().getString(R.string.nfc_latest_records)) + 1, shown.size());
        assertEquals(Arrays.asList(
                "未知", "2024-01-16 08:01:02", "￥1.00",
                "消费", "2024-01-15 14:30:05", "￥2.50",
                "充值", "2024-01-14 09:00:00", "￥50.00"), rows);
        assertEquals("64010000000000000042", text(screen.get(), R.id.text_card));
        // 4750 cents shows as 47.50, without the currency sign that the rows carry.
        assertEquals("47.50", text(screen.get(), R.id.text_balance));
    }
}
