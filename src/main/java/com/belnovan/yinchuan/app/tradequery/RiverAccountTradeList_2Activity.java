/*
 * Screen that shows one month of trades at a time. onCreate binds views, builds the Dagger
 * component that injects the presenter, starts with the current month from its 1st to today, and
 * fills a six-tab month row. Tab selection, pull-to-refresh and load-more all call
 * loadTradeDetails. On refresh it resets pageNo, then asks the presenter for one page of rowCount
 * rows between startDate and endDate. The view callback showTradeDetails replaces or extends
 * tradeDetails and appends a null end marker after a short page. The adapter reads tradeDetails
 * directly and draws that null as a no-more-data row.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists one month of river-account trades, each with the balance after it. The tab row holds the
 * five previous months plus the current one, with pull-to-refresh and paged load-more.
 */
public class RiverAccountTradeList_2Activity extends FoundationActivity implements RiverAccountTradeList_2Contact.View {

    /**
     * A non-null map is a trade row and the null end marker is -1. Any other type falls through to
     * the trade row layout.
     */
    private static final int TRADE_DETAIL_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    RiverAccountTradeList_2Presenter riverAccountTradeListPresenter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.trade_recycler_view)
    RecyclerView tradeRecyclerView;
    @BindView(R.id.mTablayout)
    TabLayout mTablayout;

    /**
     * pageNo is the next page to request. It starts at 1, every refresh resets it to 1, and each
     * delivered page advances it. rowCount is both the page size sent and the threshold for
     * detecting the last page.
     */
    private int pageNo = 1;
    private int rowCount = 20;

    /**
     * Adapter backing list. After a short page it ends with exactly one null entry used as the end
     * marker.
     */
    private List<Map<String, Object>> tradeDetails = new ArrayList<>();
    RiverAccountTradeListAdapter riverAccountTradeListAdapter;

    private String startDate, endDate;//月初，月末

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_river_account_trade_list_2);
        ButterKnife.bind(this);
        // The module receives this activity as the view, so the presenter reports back here.
        // Injection must happen before the loadTradeDetails call at the end of onCreate, which
        // uses the presenter.
        DaggerRiverAccountTradeList_2Component.builder()
                .riverAccountTradeList_2Module(new RiverAccountTradeList_2Module(this))
                .build()
                .inject(this);

        // Month-only pattern, used just for the labels of the five past-month tabs.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Calendar ca = Calendar.getInstance();
        // The first range runs from day 01 of the current month to today's date, not to the
        // month's last day.
        startDate = DateFormat.format("yyyy-MM", ca).toString() + "-01";
        endDate = DateFormat.format("yyyy-MM-dd", ca).toString();

        //初始化月份的TabLayout
        for (int i = 5; i > 0; i--) {
            // i runs from 5 down to 1, so tabs 0 to 4 are the months five back through one back,
            // oldest first. Each label is the two-digit month followed by 月.
            Calendar ca2 = Calendar.getInstance();
            ca2.add(Calendar.MONTH, -i);
            mTablayout.addTab(mTablayout.newTab().setText(sdf.format(ca2.getTime()) + "月"));
        }
        // The current month is added last as tab 5 and selected. It is added before the listener
        // is registered, so this selection starts no load; the call at the end of onCreate does.
        mTablayout.addTab(mTablayout.newTab().setText("本月"), true);
        mTablayout.setTabMode(mTablayout.MODE_FIXED);
        //选择月份事件监听
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int i = 0;
                // Position p maps to i = 5 - p months back. For example, tab 1 gives four months
                // back and tab 5 gives the current month. Any other position keeps i = 0.
                switch (tab.getPosition()) {

                    case 0:
                        i = 5;
                        break;
                    case 1:
                        i = 4;
                        break;
                    case 2:
                        i = 3;
                        break;
                    case 3:
                        i = 2;
                        break;
                    case 4:
                        i = 1;
                        break;
                    case 5:
                        i = 0;
                        break;
                    default:
                        break;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                Calendar ca2 = Calendar.getInstance();
                ca2.add(Calendar.MONTH, -i);
                String month = sdf.format(ca2.getTime());
                startDate = month + "-01";
                // The range ends on the month's last day, which is always two digits (28 to 31).
                // Choosing the current-month tab therefore extends endDate to month end, unlike
                // the first load in onCreate.
                endDate = month + "-" + ca2.getActualMaximum(ca2.DAY_OF_MONTH);
                loadTradeDetails(true);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the selected tab does not reload. Pull-to-refresh is the way to reload
            // the same month.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        riverAccountTradeListAdapter = new RiverAccountTradeListAdapter();
        tradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tradeRecyclerView.setAdapter(riverAccountTradeListAdapter);

        // Both gestures go through loadTradeDetails. Refresh restarts at page 1, and load-more
        // requests the current pageNo.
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

        loadTradeDetails(true);
    }

    private void loadTradeDetails(boolean isRefresh) {
        // When offline, no request is sent, and both the refresh and load-more indicators finish
        // as failed so neither is left spinning.
        if (networkIsConnected()) {
            if (isRefresh) {
                // Only refresh resets the page. Load-more reuses pageNo as last advanced by
                // showTradeDetails.
                pageNo = 1;
            }
            riverAccountTradeListPresenter.loadTradeDetails(startDate, endDate, pageNo, rowCount,
                    isRefresh);
        } else {
            showNetworkSettingDialog();
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showTradeDetails(List<Map<String, Object>> tradeDetails, boolean isRefresh) {
        // pageNo advances only when a page arrives, so a page that failed is asked for again.
        pageNo++;
        // Refresh swaps in the passed list itself, which is then modified by later add and addAll
        // calls. It also re-enables load-more that an earlier short page may have turned off.
        if (isRefresh) {
            this.tradeDetails = tradeDetails;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.tradeDetails.addAll(tradeDetails);
            smartRefreshLayout.finishLoadmore();
        }
        // This tests the incoming page, not the accumulated list. A page of 7 rows, or 0, with
        // rowCount 20 ends the list: the marker is appended and load-more stops. A full page of 20
        // keeps load-more on, so an empty next page is what adds the marker.
        if (tradeDetails.size() < rowCount) {
            this.tradeDetails.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        riverAccountTradeListAdapter.notifyDataSetChanged();
    }

    //历史记录
    @OnClick(R.id.text_history)
    public void detailHistory() {
        Intent intent = new Intent(this, RiverAccountTradeQueryActivity.class);
        startActivity(intent);
    }


    /**
     * Every call reads the outer tradeDetails field, so a list replaced in showTradeDetails is
     * used from the next notifyDataSetChanged on.
     */
    private class RiverAccountTradeListAdapter extends RecyclerView.Adapter<RiverAccountTradeDetailItemViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (tradeDetails.get(position) != null) {
                return TRADE_DETAIL_ITEM_VIEW_TYPE;
            } else {
                return NO_MORE_DATA_VIEW_TYPE;
            }
        }

        @Override
        public RiverAccountTradeDetailItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(RiverAccountTradeList_2Activity.this);
            View view;
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_river_account_trade_detail, parent, false);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new RiverAccountTradeDetailItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(RiverAccountTradeDetailItemViewHolder holder, int position) {
            // Marker rows are skipped because their holder was never bound and its TextView fields
            // are null.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> tradeDetail = tradeDetails.get(position);
                // String.valueOf turns a missing key into the text "null" instead of throwing.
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
    }

    class RiverAccountTradeDetailItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_time_text_view)
        TextView tradeTimeTextView;
        @BindView(R.id.trade_source_text_view)
        TextView tradeSourceTextView;
        @BindView(R.id.trade_type_text_view)
        TextView tradeTypeTextView;
        @BindView(R.id.trade_amount_text_view)
        TextView tradeAmountTextView;
        @BindView(R.id.trade_balance_text_view)
        TextView tradeBalanceTextView;

        /**
         * Only trade rows are bound. The generated binding requires all five ids, and marker rows
         * leave these fields null.
         */
        RiverAccountTradeDetailItemViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
