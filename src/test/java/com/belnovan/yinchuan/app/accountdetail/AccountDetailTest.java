/*
 * Opens the account detail screen as a signed-in cardholder, then checks the account list and the
 * pie chart's total.
 */
package com.belnovan.yinchuan.app.accountdetail;

import android.support.v7.widget.RecyclerView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.tradequery.CardTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;

public class AccountDetailTest extends CardTestCase {

    @Test
    public void showsBothAccountsAndTheirTotal() {
        signIn(HOLDER);
        AccountDetailActivity screen = openTile(R.string.service_account_detail, AccountDetailActivity.class);
        RecyclerView list = screen.findViewById(R.id.account_recycler_view);
        // Accounts arrive from the server asynchronously, so the list has no adapter until they
        // are shown.
        waitFor("the accounts", () -> list.getAdapter() != null);

        List<List<String>> rows = rows(list);
        // Only the first row carries the delay notice as a fourth text.
        assertEquals(Arrays.asList("公交电子钱包账户", "正常", "￥128.50", "由于数据传输存在延迟，本次查询结果仅供参考"), rows.get(0));
        assertEquals(Arrays.asList("交通环保卡专用账户", "正常", "￥45.00"), rows.get(1));
        assertEquals(2, rows.size());
        PieChartView chart = screen.findViewById(R.id.account_pie_chart_view);
        assertEquals("总资产", chart.getPieChartData().getCenterText1());
        // The centre total is the sum of both balances: 128.50 + 45.00 = 173.50.
        assertEquals("￥173.50", chart.getPieChartData().getCenterText2());
    }
}
