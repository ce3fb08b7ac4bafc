/*
 * Shows the user's accounts as a list and shows two balances as a pie chart. onCreate binds the
 * views and injects a presenter built around this activity. If the network is up it asks the
 * presenter to load; otherwise it opens the network settings dialog. The presenter calls back
 * showAccountDetails, which stores the rows and attaches an adapter that reads them. It also calls
 * showAccountDetailsChart, which draws two slices with their total in the centre.
 */
package com.belnovan.yinchuan.app.accountdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 账户详情
 *
 */

public class AccountDetailActivity extends FoundationActivity implements AccountDetailContact.View {

    /**
     * Stays null until inject runs in onCreate, so the load call must come after injection.
     */
    @Inject
    AccountDetailPresenter accountDetailPresenter;
    @BindView(R.id.account_recycler_view)
    RecyclerView accountRecyclerView;
    @BindView(R.id.account_pie_chart_view)
    PieChartView accountPieChartView;

    /**
     * The adapter reads rows from this list by position. It is set in the same call that attaches
     * the adapter, so the adapter never sees it as null.
     */
    private List<Map<String, Object>> accountDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);

        // 依赖注入
        DaggerAccountDetailComponent.builder()
                .accountDetailModule(new AccountDetailModule(this))
                .build()
                .inject(this);

        if (networkIsConnected()) {
            accountDetailPresenter.loadAccountDetails();
        } else {
            showNetworkSettingDialog();
        }

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showAccountDetails(List<Map<String, Object>> accountDetails) {
        this.accountDetails = accountDetails;
        // Every call sets a new layout manager and adapter, so each result replaces the earlier
        // list instead of updating it.
        accountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountRecyclerView.setAdapter(new AccountDetailAdapter());
    }

    @Override
    public void showAccountDetailsChart(long offlineAccountBalance, long riverAccountBalance) {
        // Order matters: the first slice takes the accent colour and the second keeps its default
        // colour. Slice sizes are the raw balances, so 300 and 100 give three quarters and one
        // quarter.
        List<SliceValue> values = new ArrayList<>();
        values.add(new SliceValue(offlineAccountBalance).setColor(ContextCompat.getColor(this, R.color.colorAccent)));
        values.add(new SliceValue(riverAccountBalance));
        PieChartData data = new PieChartData();
        // A centre circle at 0.8 scale in a transparent colour turns the pie into a ring and
        // leaves room for the two centre text lines.
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(ContextCompat.getColor(this, R.color.colorTransparent));
        data.setCenterText1(getString(R.string.total_assets));
        data.setCenterText1FontSize(16);
        // The sum goes to MoneyUtils.convert as a string, the same helper the presenter uses for
        // row balances; for example, 300 plus 100 is passed as "400".
        data.setCenterText2(MoneyUtils.convert(String.valueOf(offlineAccountBalance + riverAccountBalance)));
        data.setCenterText2FontSize(18);
        data.setCenterText2Typeface(Typeface.DEFAULT_BOLD);
        data.setValues(values);
        accountPieChartView.setPieChartData(data);

    }

    /**
     * The holder and its fields are not private, so the binding class in this package can assign
     * the fields directly.
     */
    class AccountDetailItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.account_type_text_view)
        TextView accountTypeTextView;
        @BindView(R.id.account_status_text_view)
        TextView accountStatusTextView;
        @BindView(R.id.account_balance_text_view)
        TextView accountBalanceTextView;
        @BindView(R.id.remarks_text_view)
        TextView remarksTextView;
        @BindView(R.id.remarks_container)
        LinearLayout remarksContainer;

        AccountDetailItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailItemViewHolder> {

        @Override
        public AccountDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AccountDetailActivity.this).inflate(R.layout.item_account_detail, parent, false);
            return new AccountDetailItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AccountDetailItemViewHolder holder, int position) {
            // Each map carries accountType, accountStatus and accountBalance. String.valueOf shows
            // "null" for a missing key instead of throwing.
            Map<String, Object> currentAccountDetail = accountDetails.get(position);
            holder.accountTypeTextView.setText(String.valueOf(currentAccountDetail.get("accountType")));
            holder.accountStatusTextView.setText(String.valueOf(currentAccountDetail.get("accountStatus")));
            holder.accountBalanceTextView.setText(String.valueOf(currentAccountDetail.get("accountBalance")));
            // remarks is optional. The container is set visible or hidden on every bind, because a
            // recycled holder may still carry the visibility from an earlier row.
            if (currentAccountDetail.get("remarks") != null) {
                holder.remarksContainer.setVisibility(View.VISIBLE);
                holder.remarksTextView.setText(String.valueOf(currentAccountDetail.get("remarks")));
            } else {
                holder.remarksContainer.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return accountDetails.size();
        }
    }

}
