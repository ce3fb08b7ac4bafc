/*
 * Shows a paged list of orders, filtered by account type and order status picked in a two-column
 * drop-down menu. onCreate binds views, injects the presenter, sets up the menu, adapter and
 * pull-to-refresh listener, then loads the first page. Each filter change, refresh and load-more
 * goes through loadOrders to the presenter, which calls back showOrders. showOrders grows the
 * shared orders list and, at the end, appends a null entry that the adapter draws as a footer row.
 * Refund taps on eligible rows go to the presenter's applyRefund.
 */
package com.belnovan.yinchuan.app.orderlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.belnovan.yinchuan.app.utils.MoneyUtils;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.xutils.common.util.LogUtil;

public class OrderListActivity extends FoundationActivity implements OrderListContact.View {

    /**
     * Filled by inject in onCreate and null before that call.
     */
    @Inject
    OrderListPresenter orderListPresenter;

    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;

    /**
     * Replaced by a fresh instance on every refresh in showOrders.
     */
    OrderListAdapter orderListAdapter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;

    private static final int ORDER_ITEM_VIEW_TYPE = 0;
    /**
     * View type of the null footer entry at the end of orders.
     */
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    private int pageNo = 1;
    /**
     * Page size sent with each request, and also the cutoff below which a page counts as the last
     * one.
     */
    private int rowCount = 20;

    /**
     * An empty string means no filter. The menu sets the codes, and they are sent as they are to
     * the presenter.
     */
    private String accountType = "";
    private String orderStatus = "";

    /**
     * Row labels for the two menu columns, where index 0 of each means no filter. onBindViewHolder
     * also reads accountTypes by index to label rows.
     */
    private String[] accountTypes = new String[]{"所有账户","交通环保卡专用账户","公交电子钱包账户"};
    private String[] orderStatuses = new String[]{"所有状态","交易成功","交易失败"};

    /**
     * Rows for the adapter. A null element marks the end footer, and a refresh adopts the
     * presenter's list object directly.
     */
    private List<Map<String,Object>> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Views must be bound before the menu and refresh layout are set up, and inject must run
        // before loadOrders uses orderListPresenter.
        ButterKnife.bind(this);
        DaggerOrderListComponent.builder()
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);

        List<String[]> menuItems = new ArrayList<>();
        menuItems.add(accountTypes);
        menuItems.add(orderStatuses);

        // Two menu columns, matching the two arrays added to menuItems in the same order.
        dropDownMenu.setmMenuCount(2);
        dropDownMenu.setmShowCount(7);
        dropDownMenu.setmMenuItems(menuItems);
        dropDownMenu.setmMenuTitleTextSize(14);
        dropDownMenu.setmMenuTitleTextColor(ContextCompat.getColor(this,R.color.colorTextPrimary));

        dropDownMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

            @Override
            public void onSelected(View view, int rowIndex, int columnIndex) {
                // Column 0 sets accountType, and any other column sets orderStatus. For example,
                // row 1 in column 1 sets orderStatus to "4", and in column 0 every row past 1
                // gives "01". Each selection then reloads from page 1.
                if (columnIndex == 0) {
                    if (rowIndex == 0){
                        accountType = "";
                    } else if (rowIndex == 1){
                        accountType = "30";
                    } else {
                        accountType = "01";
                    }
                } else {
                    if (rowIndex == 0){
                        orderStatus = "";
                    } else if (rowIndex == 1){
                        orderStatus = "4";
                    } else if (rowIndex == 2){
                        orderStatus = "6";
                    }
                }
                loadOrders(true);
            }

        });

        orderListAdapter = new OrderListAdapter();
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setAdapter(orderListAdapter);

        // Pull-down reloads from page 1, and pull-up requests the current pageNo.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadOrders(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadOrders(true);
            }

        });

        loadOrders(true);

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick(){
        finish();
    }

    /**
     * pageNo advances when the result arrives (showOrders), so a page that failed is asked for
     * again; after a refresh it is 2.
     */
    private void loadOrders(boolean isRefresh){
        // Offline, no request is made, and both refresh indicators are closed as failed so the
        // layout stops its animations.
        if (networkIsConnected()){
            if (isRefresh){
                pageNo = 1;
            }
            orderListPresenter.loadOrders(accountType, orderStatus, pageNo, rowCount, isRefresh);
        } else {
            showNetworkSettingDialog();
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Example with rowCount 20 and pages 3: a refresh returning 20 rows leaves pageNo 2 and
     * load-more on. Load-more then fetches pages 2 and 3. After page 3, pageNo is 4, which is over
     * 3, so the null footer is added and load-more is turned off. A page with fewer than 20 rows
     * ends the list the same way.
     */
    @Override
    public void showOrders(List<Map<String, Object>> orders, int pages, boolean isRefresh) {
        pageNo++;
        if (isRefresh) {
            // A refresh adopts the passed list and installs a new adapter, which reads rows
            // through the outer orders field.
            this.orders = orders;
            smartRefreshLayout.finishRefresh();
            // Load-more is turned back on here, because an earlier end-of-list footer would have
            // turned it off.
            smartRefreshLayout.setEnableLoadmore(true);
            orderListAdapter = new OrderListAdapter();
            orderRecyclerView.setAdapter(orderListAdapter);
        } else {
            if (!this.orders.contains(orders)){
                this.orders.addAll(orders);
            }
            smartRefreshLayout.finishLoadmore();
        }
        // This tests the size of the incoming page, not the combined list.
        if (orders.size() < rowCount || pageNo > pages) {
            // The footer goes onto the combined list, and getItemViewType maps it to
            // NO_MORE_DATA_VIEW_TYPE.
            this.orders.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        orderListAdapter.notifyDataSetChanged();
    }

    /**
     * Holds no data of its own. Every call reads the activity's orders field, so reassigning that
     * field on refresh is seen by whichever adapter is attached.
     */
    public class OrderListAdapter extends RecyclerView.Adapter<OrderItemViewHolder>{

        @Override
        public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(OrderListActivity.this);
            View view;
            // Footer rows get the no-more-data layout, and their holder skips view binding.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_order,parent,false);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data,parent,false);
            }
            return new OrderItemViewHolder(view,viewType);
        }

        @Override
        public void onBindViewHolder(OrderItemViewHolder holder, int position) {

            // Footer rows have no fields to fill.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE){
                final Map<String,Object> order = orders.get(position);

                // order_time is parsed as epoch milliseconds from its string form. A non-numeric
                // value, including a missing one that becomes "null", throws
                // NumberFormatException.
                Date orderDate = new Date(Long.valueOf(String.valueOf(order.get("order_time"))));

                // Account type "30" shows the second label and any other value shows the third, so
                // index 0 never appears on a row.
                holder.accountTypeTextView.setText(accountTypes[String.valueOf(order.get("account_type")).equals("30") ? 1 : 2]);
                holder.orderIdTextView.setText(String.valueOf(order.get("order_id")));
                holder.orderTimeTextView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss",orderDate));
                holder.orderAmountTextView.setText(MoneyUtils.convert(String.valueOf(order.get("order_amount"))));

                String status = String.valueOf(order.get("order_status"));
                if (status != null){
                    // Status "4", the same code the menu sends for its second status row, shows
                    // the success label; every other value shows the failure label.
                    if ("4".equals(status)){
                        holder.orderStatusTextView.setText("交易成功");
                    } else {
                        holder.orderStatusTextView.setText("交易失败");
                    }
                }

                holder.payTypeTextView.setText(getPayTypeName(String.valueOf(order.get("pay_type"))));

                holder.itemView.setTag(position);

                // Refund clicks are wired only for account type "30" with status "4". Other rows
                // clear the listener so a recycled holder drops the one set for an earlier order.
                if (String.valueOf(order.get("account_type")).equals("30") && "4".equals(status)) {
                    holder.item_refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.d("点击退款");
                            // order_id is sent as its string form, and a missing id becomes
                            // "null".
                            orderListPresenter.applyRefund(order.get("order_id") + "");
                        }
                    });
                } else {
                    holder.item_refund.setOnClickListener(null);
                }
            }

        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry marks the footer row.
            return orders.get(position) != null ? ORDER_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        /**
         * Maps three known pay type codes to display names. Any other code, including the "null"
         * that String.valueOf gives for a missing value, keeps the default label.
         */
        private String getPayTypeName(String payType) {
            String payTypeName = "未知";
            switch (payType){
                case "XJ_MON": payTypeName = "现金";break;
                case "WX_APP": payTypeName = "微信支付";break;
                case "ALI_PAY": payTypeName = "支付宝支付";break;
            }
            return payTypeName;
        }

    }


    /**
     * Holder for order rows and the footer. For the footer type no binding runs, so its TextView
     * fields stay null, and onBindViewHolder skips that type for this reason.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.account_type_text_view)
        TextView accountTypeTextView;
        @BindView(R.id.order_id_text_view)
        TextView orderIdTextView;
        @BindView(R.id.order_time_text_view)
        TextView orderTimeTextView;
        @BindView(R.id.order_amount_text_view)
        TextView orderAmountTextView;
        @BindView(R.id.order_status_text_view)
        TextView orderStatusTextView;
        @BindView(R.id.pay_type_text_view)
        TextView payTypeTextView;
        @BindView(R.id.item_refund)
        TextView item_refund;

        OrderItemViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this,itemView);
            }
        }
    }

}
