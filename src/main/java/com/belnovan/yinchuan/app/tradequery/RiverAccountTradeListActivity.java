/*
 * Shows a paged list of account trades between the start and end dates passed in the launching
 * intent, with pull-to-refresh and load-more. onCreate binds views, injects the presenter and
 * starts the first refresh. Each load goes through loadTradeDetails to the presenter, which calls
 * showTradeDetails back on the UI thread. The activity owns pageNo and the tradeDetails list the
 * adapter reads. A null entry at the end of that list marks the last page and is drawn as a
 * no-more-data row.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RiverAccountTradeListActivity extends FoundationActivity implements RiverAccountTradeListContact.View{
    private static final int TRADE_DETAIL_ITEM_VIEW_TYPE = 0;
    /**
     * Type of the null sentinel row; getItemViewType returns it whenever the list entry at that
     * position is null.
     */
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.trade_recycler_view)
    RecyclerView tradeRecyclerView;

    @Inject
    RiverAccountTradeListPresenter riverAccountTradeListPresenter;

    RiverAccountTradeListAdapter riverAccountTradeListAdapter;

    private String startDate;
    private String endDate;

    /**
     * Next page to request, counted from 1; showTradeDetails advances it after each page arrives.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server; a page shorter than this is taken as the last one.
     */
    private int rowCount = 20;

    /**
     * Backing list for the adapter. A refresh replaces it with the presenter's list and a
     * load-more appends to it, so it may end with one null sentinel.
     */
    private List<Map<String,Object>> tradeDetails = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_river_account_trade_list);
        ButterKnife.bind(this);

        // Injection must happen before loadTradeDetails at the end of onCreate, which calls the
        // injected presenter.
        DaggerRiverAccountTradeListComponent.builder()
                .riverAccountTradeListModule(new RiverAccountTradeListModule(this))
                .build()
                .inject(this);

        // A missing extra yields null, and that null date is passed on to the presenter unchanged.
        Intent intent = getIntent();
        startDate = intent.getStringExtra("start_date");
        endDate = intent.getStringExtra("end_date");

        riverAccountTradeListAdapter = new RiverAccountTradeListAdapter();
        tradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tradeRecyclerView.setAdapter(riverAccountTradeListAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadTradeDetails(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadTradeDetails(true);
            }
        });
        // The first load is a refresh, so it asks for page 1 and replaces the empty list.
        loadTradeDetails(true);
    }

    /**
     * A refresh restarts at page 1. pageNo advances when the rows arrive, so after the first load
     * it is 2 and a page that failed is asked for again. When offline nothing is requested and
     * pageNo stays the same.
     */
    private void loadTradeDetails(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            riverAccountTradeListPresenter.loadTradeDetails(startDate,endDate,pageNo,rowCount,isRefresh);
        } else {
            showNetworkSettingDialog();
            // Both indicators are ended as failed because this path does not know whether a
            // refresh or a load-more started it.
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @OnClick(R.id.back_linear_layout)
    public void onBackClick() {
        finish();
    }


    @Override
    public void showTradeDetails(List<Map<String,Object>> tradeDetails,boolean isRefresh) {
        // This runs on every successful reply before the list changes. For example, a refresh sets
        // pageNo to 1, this makes it 2, and the next load-more asks for page 2.
        pageNo++;
        if (isRefresh) {
            this.tradeDetails = tradeDetails;
            smartRefreshLayout.finishRefresh();
            // Re-enabled because an earlier short page may have switched load-more off.
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.tradeDetails.addAll(tradeDetails);
            smartRefreshLayout.finishLoadmore();
        }

        // This tests the page just received, not the whole list. With rowCount 20, a page of 7
        // rows appends the sentinel and stops load-more. A page of exactly 20 does not, so an
        // empty following page is what adds the sentinel. An empty refresh shows only the sentinel
        // row.
        if (tradeDetails.size() < rowCount) {
            this.tradeDetails.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        riverAccountTradeListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the activity's tradeDetails field directly, so changes become visible only through
     * notifyDataSetChanged in showTradeDetails.
     */
    private class RiverAccountTradeListAdapter extends RecyclerView.Adapter<RiverAccountTradeListActivity.RiverAccountTradeDetailItemViewHolder> {
        @Override
        public RiverAccountTradeListActivity.RiverAccountTradeDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(RiverAccountTradeListActivity.this);
            View view;
            // Any type other than the sentinel type gets the detail row layout.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_river_account_trade_detail, parent, false);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new RiverAccountTradeListActivity.RiverAccountTradeDetailItemViewHolder(view,viewType);
        }

        @Override
        public void onBindViewHolder(RiverAccountTradeListActivity.RiverAccountTradeDetailItemViewHolder holder, int position) {
            // Sentinel rows have no bound text views, so they are left as inflated.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String,Object> tradeDetail = tradeDetails.get(position);
                // String.valueOf turns an absent key into the text "null" rather than throwing.
                holder.tradeTimeTextView.setText(String.valueOf(tradeDetail.get("trade_time")));
                holder.tradeSourceTextView.setText(String.valueOf(tradeDetail.get("trade_source")));
                holder.tradeTypeTextView.setText(String.valueOf(tradeDetail.get("trade_type")));
                holder.tradeAmountTextView.setText(String.valueOf(tradeDetail.get("trade_amount")));
                holder.tradeBalanceTextView.setText(String.valueOf(tradeDetail.get("trade_balance")));
            }
        }

        @Override
        public int getItemCount() {
            return tradeDetails.size();
        }
        @Override
        public int getItemViewType(int position) {
            return tradeDetails.get(position) != null ? TRADE_DETAIL_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }
    }

    class RiverAccountTradeDetailItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trade_time_text_view) TextView tradeTimeTextView;
        @BindView(R.id.trade_source_text_view) TextView tradeSourceTextView;
        @BindView(R.id.trade_type_text_view) TextView tradeTypeTextView;
        @BindView(R.id.trade_amount_text_view) TextView tradeAmountTextView;
        @BindView(R.id.trade_balance_text_view) TextView tradeBalanceTextView;

        /**
         * The five text fields stay null for sentinel rows, which onBindViewHolder never fills.
         */
        RiverAccountTradeDetailItemViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
