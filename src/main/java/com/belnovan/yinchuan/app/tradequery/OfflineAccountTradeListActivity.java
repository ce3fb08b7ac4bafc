/*
 * Shows offline-account trade details in pages for a date range taken from the intent extras
 * "start_date" and "end_date". The activity injects its presenter through the Dagger component,
 * loads page 1 as a refresh, and then asks for further pages when the refresh layout's load-more
 * fires. The presenter returns rows through showTradeDetails, which replaces or extends the shared
 * row list and advances the page number. A null entry at the end of the list marks that no more
 * data exists. The adapter shows that entry as a footer row.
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

public class OfflineAccountTradeListActivity extends FoundationActivity implements OfflineAccountTradeListContact.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.trade_recycler_view)
    RecyclerView tradeRecyclerView;

    /**
     * View types that getItemViewType picks between: 0 for a real trade row and -1 for the footer
     * made from a null entry.
     */
    private static final int TRADE_DETAIL_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    OfflineAccountTradeListPresenter offlineAccountTradeListPresenter;

    /**
     * Page number is 1-based: it is 1 before the first load, and after page 1 arrives it becomes
     * 2.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the presenter. A page shorter than this is taken as the last page.
     */
    private int rowCount = 20;
    private String startDate;
    private String endDate;
    /**
     * Rows shown by the adapter. The list may end with a null entry, which is the footer.
     */
    private List<Map<String,Object>> tradeDetails = new ArrayList<>();
    OfflineAccountTradeListAdapter offlineAccountTradeListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_account_trade_list);
        ButterKnife.bind(this);
        // Injection has to happen before the loadTradeDetails call below, because that call uses
        // the presenter.
        DaggerOfflineAccountTradeListComponent.builder()
                .offlineAccountTradeListModule(new OfflineAccountTradeListModule(this))
                .build()
                .inject(this);

        Intent intent = getIntent();
        startDate = intent.getStringExtra("start_date");
        endDate = intent.getStringExtra("end_date");

        offlineAccountTradeListAdapter = new OfflineAccountTradeListAdapter();
        tradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tradeRecyclerView.setAdapter(offlineAccountTradeListAdapter);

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

        // The first load counts as a refresh, so it asks for page 1 and replaces the list.
        loadTradeDetails(true);
    }

    private void loadTradeDetails(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                // A refresh restarts at page 1. pageNo advances only when the rows arrive, so a
                // page that failed is asked for again by the next load-more. Without a network
                // connection the page number stays unchanged.
                pageNo = 1;
            }
            offlineAccountTradeListPresenter.loadTradeDetails(startDate, endDate, pageNo, rowCount, isRefresh);
        }else {
            showNetworkSettingDialog();
            // Both finish calls pass false, so whichever of the refresh or load-more spinners is
            // running stops with a failed state.
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showTradeDetails(List<Map<String, Object>> tradeDetails, boolean isRefresh) {
        // This counts the page that just arrived. For example, if page 3 loads, the next load-more
        // asks for page 4.
        pageNo++;
        if (isRefresh) {
            // The presenter's list becomes the shown list itself, so later addAll and add(null)
            // calls change that same list.
            this.tradeDetails = tradeDetails;
            smartRefreshLayout.finishRefresh();
            // Load-more may have been turned off by a short page earlier, and a refresh turns it
            // back on.
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.tradeDetails.addAll(tradeDetails);
            smartRefreshLayout.finishLoadmore();
        }
        // tradeDetails here is the parameter, the batch just received. With 20 rows there is no
        // footer. With 7 rows, a null footer is added and load-more is turned off.
        if (tradeDetails.size() < rowCount) {
            this.tradeDetails.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        offlineAccountTradeListAdapter.notifyDataSetChanged();
    }

    private class OfflineAccountTradeListAdapter extends RecyclerView.Adapter<OfflineAccountTradeDetailItemViewHolder> {

        @Override
        public OfflineAccountTradeDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(OfflineAccountTradeListActivity.this);
            // A footer entry uses the no-more-data layout, and every other type uses the trade row
            // layout.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_offline_account_trade_detail,parent,false);

            }else {
                view = layoutInflater.inflate(R.layout.item_no_more_data,parent,false);
            }
            // The view type goes to the holder so that a footer holder skips view binding.
            return new OfflineAccountTradeDetailItemViewHolder(view,viewType);
        }

        @Override
        public void onBindViewHolder(OfflineAccountTradeDetailItemViewHolder holder, int position) {
            // Footer rows have nothing to fill in, and their text view fields were never bound.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String,Object> tradeDetail = tradeDetails.get(position);
                holder.tradeTimeTextView.setText(String.valueOf(tradeDetail.get("trade_time")));
                holder.tradeSourceTextView.setText(String.valueOf(tradeDetail.get("trade_source")));
                holder.tradeTypeTextView.setText(String.valueOf(tradeDetail.get("trade_type")));
                holder.tradeAmountTextView.setText(String.valueOf(tradeDetail.get("trade_amount")));
            }
        }

        @Override
        public int getItemCount() {
            return tradeDetails.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the footer, and any other entry is a trade row.
            return tradeDetails.get(position) != null ? TRADE_DETAIL_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE ;
        }
    }

    class OfflineAccountTradeDetailItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_time_text_view)
        TextView tradeTimeTextView;
        @BindView(R.id.trade_source_text_view)
        TextView tradeSourceTextView;
        @BindView(R.id.trade_type_text_view)
        TextView tradeTypeTextView;
        @BindView(R.id.trade_amount_text_view)
        TextView tradeAmountTextView;

        OfflineAccountTradeDetailItemViewHolder(View itemView,int viewType) {
            super(itemView);
            // Binding is skipped for the footer, so its four text views stay null;
            // onBindViewHolder never reads them for that type.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
