/*
 * Shows a searchable, filterable, paged list of branches backed by a presenter, and opens a detail
 * screen when a row is tapped. onCreate binds the views, injects the presenter and asks it for
 * region data. The presenter reports back through showRegionInfo and showServiceTypeInfo, and once
 * both have arrived dealDownloadComplete builds the three filter columns and loads page one.
 * Search, filter choice, pull-to-refresh and load-more all go through loadBranchList, which sends
 * the current filters and page to the presenter; showBranch then replaces or extends branchList,
 * which the inner adapter reads directly.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.utils.AppCommentUtils;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BranchQueryActivity extends FoundationActivity implements BranchQueryContact.View {

    /**
     * Localized labels used as the fixed first entry of each filter column and as the three branch
     * type entries.
     */
    @BindString(R.string.selfhave_branch) String selfHaveBranch;
    @BindString(R.string.selfhelp_branch) String selfHelpBranch;
    @BindString(R.string.agent_branch) String agentBranch;
    @BindString(R.string.all_regions) String allRegions;
    @BindString(R.string.all_types) String allTypes;
    @BindString(R.string.full_services) String fullServices;

    @BindView(R.id.search_edit_text_field) EditText branchSearch;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.branch_recycler_view) RecyclerView branchRecyclerView;
    @BindView(R.id.drop_down_menu) DropDownMenu dropDownMenu;

    /**
     * Adapter view types: a real branch row, or the footer shown wherever branchList holds a null.
     */
    private static final int BRANCH_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each request sent. A
     * response shorter than rowCount ends paging.
     */
    private int pageNo = 1;
    private int rowCount = 20;
    BranchQueryListAdapter branchQueryListAdapter;
    /**
     * Rows shown by the adapter; a null entry at the end stands for the no-more-data footer.
     */
    private List<Map<String, Object>> branchList = new ArrayList<>();
    private List<Map<String, Object>> regionInfoList = new ArrayList<>();
    private List<Map<String, Object>> serviceTypeList = new ArrayList<>();
    /**
     * Current query filters sent with every branch request; an empty string means that field is
     * not filtered.
     */
    private String brchName = "";
    private String regionId = "";
    private String dotServiceType = "";
    private String brchType = "";

    /**
     * Set by the two show callbacks; dealDownloadComplete builds the menu only when both are true.
     */
    private boolean downloadRegionFlag = false;
    private boolean downloadServiceTypeFlag = false;

    private List<String[]> menuItems = new ArrayList<>(); //DropDownMenu选择器数据列表
    private List<String> columnItems = new ArrayList<>(); //构建选择器各列数据的临时列表

    @Inject BranchQueryPresenter branchQueryPresenter;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_query);
        // Binding must come before any use of branchSearch and the other view fields below.
        ButterKnife.bind(this);

        // Injection sets branchQueryPresenter, which the region request below needs.
        DaggerBranchQueryComponent.builder()
            .branchQueryModule(new BranchQueryModule(this))
            .build()
            .inject(this);

        AppCommentUtils.setEditHintSize(this, branchSearch);

        branchQueryListAdapter = new BranchQueryListAdapter();
        branchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        branchRecyclerView.setAdapter(branchQueryListAdapter);

        //获取网点区域信息
        if (networkIsConnected()) {
            // Only region info is requested here; the filter menu and the first page wait for
            // dealDownloadComplete.
            branchQueryPresenter.requestRegionInfo();
        } else {
            showNetworkSettingDialog();
        }

        // Pulling down refreshes from page 1; pulling up at the bottom appends the next page.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadBranchList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadBranchList(true);
            }
        });
    }

    /**
     * Sends the current search text, filters and page to the presenter, and passes isRefresh
     * through so showBranch knows whether to replace or append. For example, a refresh requests
     * page 1 and leaves pageNo at 2, so the next load-more asks for page 2 and leaves pageNo at 3.
     * Without a connection nothing is sent and pageNo is unchanged.
     */
    private void loadBranchList(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            // The box is read on every load, so refreshes and filter changes also apply whatever
            // text is typed.
            brchName = branchSearch.getText().toString();
            branchQueryPresenter.requestBranch(brchName, regionId, dotServiceType, brchType, pageNo, rowCount, isRefresh);
            pageNo++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.branch_search_image)
    public void onSearchClick() {
        // An empty box only shows a prompt; otherwise the list reloads from page 1 with the typed
        // name.
        brchName = branchSearch.getText().toString();
        if (brchName!=null && brchName.length()>0){
            loadBranchList(true);
        }else{
            showToast(getResources().getString(R.string.enter_dot_name));
        }
    }

    @Override
    public void showRegionInfo(List<Map<String, Object>> regionInfoList) {
        // Kept for building the first filter column and for mapping a chosen row back to a
        // regionId.
        this.regionInfoList = regionInfoList;

        downloadRegionFlag = true;
    }

    @Override
    public void showServiceTypeInfo(List<Map<String, Object>> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;

        downloadServiceTypeFlag = true;
    }

    /**
     * Builds the three filter columns and wires up the menu once both downloads are in; until the
     * second arrives it does nothing. Each column starts with an 'all' label, so menu row r maps
     * to list entry r - 1. Example: with regions A and B, column 0 is [all regions, A, B], and
     * choosing row 2 takes regionId from regionInfoList.get(1).
     */
    @Override
    public void dealDownloadComplete() {
        if (downloadRegionFlag && downloadServiceTypeFlag) {

            //地区信息
            columnItems.clear();
            columnItems.add(allRegions);
            for (int i = 0;i<regionInfoList.size();i++){
                columnItems.add((String) regionInfoList.get(i).get("regionName"));
            }
            // The labels are copied into a new array, so clearing columnItems later leaves this
            // column intact.
            String[] regionArray = columnItems.toArray(                new String[columnItems.size()]);
            menuItems.add(regionArray);

            //网点类型
            columnItems.clear();
            columnItems.add(allTypes);
            // Order matters: rows 1, 2 and 3 become brchType codes "1", "2" and "3" in the
            // listener below.
            columnItems.add(selfHaveBranch);
            columnItems.add(selfHelpBranch);
            columnItems.add(agentBranch);
            String[] allTypeArray = columnItems.toArray(                new String[columnItems.size()]);
            menuItems.add(allTypeArray);

            //服务类型
            columnItems.clear();
            columnItems.add(fullServices);
            for (int i = 0;i<serviceTypeList.size();i++){
                columnItems.add((String) serviceTypeList.get(i).get("codeName"));
            }
            String[] serviceTypeArray = columnItems.toArray(                new String[columnItems.size()]);
            menuItems.add(serviceTypeArray);


            // Three columns, matching the three arrays just added to menuItems.
            dropDownMenu.setmMenuCount(3);
            dropDownMenu.setmShowCount(7);
            dropDownMenu.setmMenuItems(menuItems);
            dropDownMenu.setmMenuTitleTextSize(14);
            dropDownMenu.setmMenuTitleTextColor(ContextCompat.getColor(this,R.color.colorTextPrimary));


            //初始化网点数据
            loadBranchList(true);

            dropDownMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

                @Override
                public void onSelected(View view, int row, int column) {

                    // Row 0 of every column is the 'all' entry and clears that filter. For region
                    // and service type, other rows are shifted down by one to index the downloaded
                    // lists; for branch type the row number itself is the code.
                    if (column == 0) {
                        if (row == 0) {
                            regionId = "";
                        } else {
                            regionId = (String) regionInfoList.get(row - 1).get("regionId");
                        }
                    } else if (column == 1) {

                        if (row == 0) {
                            brchType = "";
                        } else {
                            brchType = String.valueOf(row);
                        }
                    } else if (column == 2) {
                        if (row == 0) {
                            dotServiceType = "";
                        } else {
                            dotServiceType = (String) serviceTypeList.get(row - 1).get("codeValue");
                        }
                    }
                    // Any selection reloads from page 1 with the new filters.
                    loadBranchList(true);
                }
            });
        }
    }

    /**
     * Applies one page of results. A refresh replaces the list and turns load-more back on; a
     * load-more appends. A page shorter than rowCount adds the null footer and turns load-more
     * off, so 7 items with rowCount 20 ends paging. The click listener is set again on each call
     * and reads this.branchList at click time.
     */
    @Override
    public void showBranch(List<Map<String, Object>> branchList, boolean isRefresh) {

        if (isRefresh) {
            // The received list object becomes the adapter's data, so the footer null added below
            // goes into it too.
            this.branchList = branchList;
            smartRefreshLayout.finishRefresh();

            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.branchList.addAll(branchList);
            smartRefreshLayout.finishLoadmore();
        }

        // This checks the size of the page just received, not the accumulated list.
        if (branchList.size() < rowCount) {
            this.branchList.add(null);

            smartRefreshLayout.setEnableLoadmore(false);
        }

        //通知数据适配器数据更新
        branchQueryListAdapter.notifyDataSetChanged();

        Log.d("数据信息","branchList.size() = "+this.branchList.size());


        branchQueryListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BranchQueryActivity.this,BranchDetailsActivity.class);
                // position comes from the row's tag, which was set at bind time to that branch's
                // index in branchList.
                Map<String, Object> branchMap = BranchQueryActivity.this.branchList.get(position);
                intent.putExtra("fullName",(String)branchMap.get("fullName"));
                intent.putExtra("brchAddress",(String)branchMap.get("brchAddress"));
                intent.putExtra("lng",(String)branchMap.get("lng"));
                intent.putExtra("lat",(String)branchMap.get("lat"));
                intent.putExtra("tel",(String)branchMap.get("tel"));
                intent.putExtra("openTime",(String)branchMap.get("openTime"));
                intent.putExtra("dotserviceDes",(String)branchMap.get("dotserviceDes"));
                intent.putExtra("brchId", (String) branchMap.get("brchId"));
                startActivity(intent);
            }
        });
    }

    /**
     * Callback the adapter uses to report a tapped row and its list position.
     */
    interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Adapter over the activity's branchList that shows branch rows and an end-of-data footer for
     * null entries. Each branch row view uses the adapter as its click listener and carries its
     * position as a tag. onClick forwards that position to the registered OnItemClickListener.
     */
    private class BranchQueryListAdapter extends RecyclerView.Adapter<BranchQueryListViewHolder>
        implements View.OnClickListener{

        private OnItemClickListener onItemClickListener;

        @Override
        public BranchQueryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(BranchQueryActivity.this);
            View view;
            //如果不是加载完全提示项
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_branch_query_list, parent, false);
                // Only branch rows get a click listener; the footer does not respond to taps.
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new BranchQueryListViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(BranchQueryListViewHolder holder, int position) {

            //如果不是加载完全提示项
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                // The position indexes branchList directly; the footer is the only non-branch
                // entry and is skipped here.
                Map<String, Object> branchItemMap = branchList.get(position);

                // The logo is fetched by brchId from the remote base URL, with a default image
                // shown while it loads.
                Picasso.with(BranchQueryActivity.this)
                    .load(RemoteRepository.BASE_URL + "/v1/platformMsg/getLogoInfo?type=1&id=" + branchItemMap.get("brchId"))
                    .placeholder(R.drawable.img_default_detail)
                    .into(holder.branchItemImage);

                holder.branchNameTextView.setText((String) branchItemMap.get("fullName"));
                holder.branchAddressTextView.setText((String) branchItemMap.get("brchAddress"));

                // Stored so onClick can recover the position from the clicked view.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the null footer entry when one is present.
            return branchList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry, the footer added by showBranch, gets the footer type.
            return branchList.get(position) != null
                ? BRANCH_ITEM_VIEW_TYPE
                : NO_MORE_DATA_VIEW_TYPE;
        }


        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The tag is the Integer set in onBindViewHolder; only branch rows have this
                // listener, so the tag is set.
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Holds a row's views. Fields are bound only for branch rows, so they stay null in footer
     * holders.
     */
    class BranchQueryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.branch_item_image)
        ImageView branchItemImage;
        @BindView(R.id.branch_name_text_view)
        TextView branchNameTextView;
        @BindView(R.id.branch_address_text_view)
        TextView branchAddressTextView;

        BranchQueryListViewHolder(View itemView, int viewType) {
            super(itemView);

            //如果子项不是加载完全提示项
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
