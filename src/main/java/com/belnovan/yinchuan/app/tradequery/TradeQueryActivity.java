/*
 * Menu screen whose two items open the river account and offline account trade list screens; the
 * back button closes it.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;

public class TradeQueryActivity extends FoundationActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_query);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.river_account_trade_query_item)
    public void onRiverAccountTradeQueryItemClick() {
        // Opens RiverAccountTradeList_2Activity directly, without going through the date-range
        // screen and without date extras.
        startActivity(new Intent(this, RiverAccountTradeList_2Activity.class));
    }

    @OnClick(R.id.offline_account_trade_query_item)
    public void onOfflineAccountTradeQueryItemClick() {
        // Opens the offline account list, also without any extras.
        startActivity(new Intent(this, OfflineAccountTradeList_2Activity.class));
    }

}
