/*
 * Shows a merchant list that can be searched, filtered and paged, and opens a detail screen for
 * the merchant tapped. On start it injects a presenter and asks it for regions. The presenter
 * answers through the show methods, and once regions, merchant types and service types have all
 * arrived, dealDownloadComplete builds the three-column drop-down filter and loads page one.
 * Search, filter changes, pull-to-refresh and load-more all go through loadMerchantList, which
 * sends the current name, filter ids and page number. showMerchantInfo then replaces or extends
 * merchantInfoList, which the inner adapter draws from, and a null entry at its end marks the
 * no-more-data footer.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class MerchantQueryActivity
        extends FoundationActivity
        implements MerchantQueryContact.View {

    /**
     * The adapter returns these view types: a null list entry becomes the footer row and every
     * other entry a merchant row.
     */
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;
    private static final int MERCHANT_ITEM_VIEW_TYPE = 0;

    /**
     * pageNo is the next page to request, starting at 1. rowCount is the page size, and a page
     * shorter than it means there are no more pages.
     */
    private int pageNo = 1;
    private int rowCount = 20;

    private List<Map<String, Object>> merchantInfoList = new ArrayList<>();
    private List<Map<String, Object>> regionList = new ArrayList<>();
    private List<Map<String, Object>> merchantServiceTypeList = new ArrayList<>();
    private List<Map<String, Object>> merchantTypeList = new ArrayList<>();

    /**
     * The current query is sent with every request. An empty string means no filter on that field,
     * which is what the first row of each drop-down column sets.
     */
    private String merchantName = "";
    private String regionId = "";
    private String merchantServiceType = "";
    private String merchantType = "";

    /**
     * Each flag is set when its list arrives, so the drop-down menu is built only once all three
     * are in, in whatever order they come.
     */
    private boolean downloadRegionFlag = false;
    private boolean downloadMerchantTypeFlag = false;
    private boolean downloadServiceTypeFlag = false;

    /**
     * menuItems holds one String array per drop-down column. columnItems is a scratch list reused
     * to build each of those arrays.
     */
    private List<String[]> menuItems = new ArrayList<>();
    private List<String> columnItems = new ArrayList<>();

    @Inject
    MerchantQueryPresenter merchantQueryPresenter;

    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.branch_recycler_view)
    RecyclerView merchantRecyclerView;

    MerchantQueryListAdapter merchantQueryListAdapter;

    @BindView(R.id.search_edit_text_field)
    EditText merchantSearch;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindString(R.string.all_regions)
    String allRegions;

    @BindString(R.string.all_types)
    String allTypes;

    @BindString(R.string.full_services)
    String fullServices;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_query);
        ButterKnife.bind(this);

        // Injection must run before the presenter is used below; the module wraps this activity as
        // the presenter's view.
        DaggerMerchantQueryComponent.builder()
                .merchantQueryModule(new MerchantQueryModule(this))
                .build()
                .inject(this);

        text_title.setText(getResources().getString(R.string.merchant_query));

        AppCommentUtils.setEditHintSize(this, merchantSearch);

        merchantQueryListAdapter = new MerchantQueryListAdapter();
        merchantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        merchantRecyclerView.setAdapter(merchantQueryListAdapter);

        // Without a network connection no lists are requested, so the filter menu is not built and
        // no merchants load.
        if (networkIsConnected()) {
            merchantQueryPresenter.requestRegionInfo();
        } else {
            showNetworkSettingDialog();
        }

        // Pull-to-refresh restarts from page one, and load-more asks for the next page.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMerchantList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMerchantList(true);
            }
        });
    }

    /**
     * A refresh sets the page back to 1. After sending the request, pageNo is advanced whether or
     * not the request later succeeds. For example, a refresh sends page 1 and leaves pageNo at 2,
     * and the next load-more sends page 2 and leaves 3. The search text is read again each time,
     * so filter changes and paging use whatever is in the box now.
     */
    private void loadMerchantList(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            merchantName = merchantSearch.getText().toString();
            merchantQueryPresenter.requestMerchantInfo(merchantName,
                           regionId, merchantServiceType, merchantType, pageNo, rowCount, isRefresh);
            pageNo++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.search_button_field)
    public void onSearchClick() {
        // An empty search box only shows a toast; a non-empty one reloads from page one.
        merchantName = merchantSearch.getText().toString();
        if (merchantName != null && merchantName.length() > 0) {
            loadMerchantList(true);
        } else {
            showToast(getResources().getString(R.string.enter_merchant_name));
        }
    }

    @Override
    public void showRegionInfo(List<Map<String, Object>> regionList) {
        this.regionList = regionList;
        downloadRegionFlag = true;
    }

    @Override
    public void showMerchantTypeInfo(List<Map<String, Object>> merchantTypeList) {
        this.merchantTypeList = merchantTypeList;
        downloadMerchantTypeFlag = true;
    }

    @Override
    public void showMerchantServiceType(List<Map<String, Object>> merchantServiceTypeList) {
        this.merchantServiceTypeList = merchantServiceTypeList;
        downloadServiceTypeFlag = true;
    }

    /**
     * Each column array starts with an "all" label followed by one name per downloaded entry. So
     * row 0 means no filter, and row n maps to entry n-1 of the matching list. Columns are added
     * in the order region, merchant type, service type, and the selection listener below relies on
     * that order.
     */
    @Override
    public void dealDownloadComplete() {
        if (downloadRegionFlag && downloadMerchantTypeFlag && downloadServiceTypeFlag) {
            columnItems.clear();
            columnItems.add(allRegions);
            for (int i = 0; i < regionList.size(); i++) {
                columnItems.add((String)regionList.get(i).get("regionName"));
            }

            String[] regionArray = columnItems.toArray(new String[columnItems.size()]);
            menuItems.add(regionArray);

            columnItems.clear();
            columnItems.add(allTypes);
            for (int i = 0; i < merchantTypeList.size(); i++) {
                columnItems.add((String)merchantTypeList.get(i).get("typeName"));
            }

            String[] merchantTypeArray = columnItems.toArray(new String[columnItems.size()]);
            menuItems.add(merchantTypeArray);

            columnItems.clear();
            columnItems.add(fullServices);
            for (int i = 0; i < merchantServiceTypeList.size(); i++) {
                columnItems.add((String)merchantServiceTypeList.get(i).get("codeName"));
            }

            String[] serviceArray = columnItems.toArray(new String[columnItems.size()]);
            menuItems.add(serviceArray);

            // Three columns, matching the three arrays added above.
            dropDownMenu.setmMenuCount(3);
            dropDownMenu.setmShowCount(7);
            dropDownMenu.setmMenuItems(menuItems);
            dropDownMenu.setmMenuTitleTextSize(14);
            dropDownMenu.setmMenuTitleTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));

            // The first merchant page loads only after the menu is ready, with all filters empty.
            loadMerchantList(true);

            dropDownMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
                @Override
                public void onSelected(View view, int rowIndex, int columnIndex) {
                    // Row 0 is the prepended "all" entry and clears the filter. Any other row is
                    // shifted down by one to index the source list. For example, choosing rowIndex
                    // 3 in the region column uses regionList.get(2).get("regionId"). Every
                    // selection reloads from page one.
                    if (columnIndex == 0) {
                        if (rowIndex == 0) {
                            regionId = "";
                        } else {
                            regionId = (String)regionList.get(rowIndex - 1).get("regionId");
                        }
                    } else if (columnIndex == 1) {
                        if (rowIndex == 0) {
                            merchantType = "";
                        } else {
                            merchantType = (String)merchantTypeList.get(rowIndex - 1).get("id");
                        }
                    } else if (columnIndex == 2) {
                        if (rowIndex == 0) {
                            merchantServiceType = "";
                        } else {
                            merchantServiceType = (String)merchantServiceTypeList.get(rowIndex - 1).get("codeValue");
                        }
                    }

                    loadMerchantList(true);
                }
            });
        }
    }

    @Override
    public void showMerchantInfo(List<Map<String, Object>> newMerchantInfoList, boolean isRefresh) {
        // A refresh replaces the list and turns load-more back on, since an earlier short page may
        // have turned it off. Load-more appends to the existing list instead.
        if (isRefresh) {
            merchantInfoList = newMerchantInfoList;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            merchantInfoList.addAll(newMerchantInfoList);
            smartRefreshLayout.finishLoadmore();
        }
        // A page shorter than rowCount is the last one. For example, with rowCount 20, a page of
        // 12 adds the footer and turns load-more off. A full page of 20 keeps load-more on, and if
        // the next page comes back empty the footer is added then.
        if (newMerchantInfoList.size() < rowCount) {
            // a null entry is shown as the "no more data" footer
            merchantInfoList.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        merchantQueryListAdapter.notifyDataSetChanged();

        // The listener is set again on every result. It reads merchantInfoList at click time, so
        // the tapped position is looked up in the list being shown.
        merchantQueryListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MerchantQueryActivity.this, MerchantDetailsActivity.class);
                Map<String, Object> map = merchantInfoList.get(position);
                intent.putExtra("merchantId", (String)map.get("merchantId"));
                intent.putExtra("merchantName", (String)map.get("merchantName"));
                intent.putExtra("address", (String)map.get("address"));
                intent.putExtra("lng", (String)map.get("lng"));
                intent.putExtra("lat", (String)map.get("lat"));
                intent.putExtra("phoneNo", (String)map.get("phoneNo"));
                intent.putExtra("openTime", (String)map.get("openTime"));
                intent.putExtra("dotserviceDes", (String)map.get("dotserviceDes"));
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter draws merchantInfoList directly, so the activity changes that list and then
     * calls notifyDataSetChanged.
     */
    private class MerchantQueryListAdapter
            extends RecyclerView.Adapter<MerchantQueryListViewHolder>
            implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;

        @Override
        public MerchantQueryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(MerchantQueryActivity.this);
            View view;
            // Only merchant rows get the click listener, so a tap on the footer never reaches
            // onClick.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_branch_query_list, parent, false);
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new MerchantQueryListViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(MerchantQueryListViewHolder holder, int position) {
            // Footer rows have nothing to bind, and their holder fields stay null.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> merchantItemMap = merchantInfoList.get(position);
                // The logo is fetched by merchantId from the remote base address, and a
                // placeholder shows until it loads.
                Picasso.with(MerchantQueryActivity.this)
                        .load(RemoteRepository.BASE_URL + "/v1/platformMsg/getLogoInfo?type=0&id="+merchantItemMap.get("merchantId"))
                        .placeholder(R.drawable.img_default_detail)
                        .into(holder.merchantItemImage);

                holder.merchantNameTextView.setText((String) merchantItemMap.get("merchantName"));
                holder.merchantAddressTextView.setText((String) merchantItemMap.get("address"));
                // The position stored as the tag is what onClick passes to the item listener.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return merchantInfoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (merchantInfoList.get(position) != null) ? MERCHANT_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until showMerchantInfo sets a listener.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    class MerchantQueryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.branch_item_image)
        ImageView merchantItemImage;

        @BindView(R.id.branch_name_text_view)
        TextView merchantNameTextView;

        @BindView(R.id.branch_address_text_view)
        TextView merchantAddressTextView;

        /**
         * Fields are bound only for merchant rows. Footer holders keep null fields, which
         * onBindViewHolder never touches.
         */
        MerchantQueryListViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
