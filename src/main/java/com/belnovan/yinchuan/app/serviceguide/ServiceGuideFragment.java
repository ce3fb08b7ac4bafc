/*
 * Fills a refreshable list of guides page by page. onCreateView inflates the layout, injects the
 * presenter, attaches the adapter and the refresh listener, and then asks for the first page. Each
 * pull or scroll request goes through loadServiceGuides to the presenter. showServiceGuides then
 * replaces or extends serviceGuides, the list the adapter reads. A short page ends paging: it adds
 * the footer entry and switches load-more off until the next refresh.
 */
package com.belnovan.yinchuan.app.serviceguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Service guide tab: a paged list of guides; a row opens its page in the web screen. A null entry
 * at the end of the list stands for the "no more data" footer.
 */
public class ServiceGuideFragment extends FoundationFragment implements ServiceGuideContact.View {

    /**
     * The adapter tells the two kinds of row apart only by these values, so the two must differ.
     */
    private static final int SERVICE_GUIDE_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    ServiceGuidePresenter serviceGuidePresenter;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView serviceGuideRecyclerView;
    ServiceGuideAdapter serviceGuideAdapter;

    /** The next page to request; pages start at 1. */
    private int pageNo = 1;
    /**
     * This is the page size; a page with fewer rows than this is treated as the last one.
     */
    private int rowCount = 10;
    private List<Map<String, Object>> serviceGuides = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_guide, container, false);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        serviceGuideRecyclerView = view.findViewById(R.id.service_guide_recycler_view);

        // Injection must happen before the first loadServiceGuides call below, because that call
        // uses the presenter.
        DaggerServiceGuideComponent.builder()
                .serviceGuideModule(new ServiceGuideModule(this))
                .build()
                .inject(this);

        serviceGuideAdapter = new ServiceGuideAdapter();
        serviceGuideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceGuideRecyclerView.setAdapter(serviceGuideAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadServiceGuides(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadServiceGuides(true);
            }
        });

        loadServiceGuides(true);
        return view;
    }

    /**
     * Example: a refresh sends page 1 and leaves pageNo at 2, and the next load-more sends page 2
     * and leaves pageNo at 3. pageNo advances when the request is sent, not when results arrive.
     * When offline, nothing is sent and pageNo is left unchanged.
     */
    private void loadServiceGuides(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            serviceGuidePresenter.loadServiceGuides(pageNo, rowCount, isRefresh);
            pageNo++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showServiceGuides(List<Map<String, Object>> serviceGuides, boolean isRefresh) {
        if (isRefresh) {
            // The received list becomes the adapter's data, which drops the old rows and any old
            // footer. Load-more is turned back on in case an earlier short page had switched it
            // off.
            this.serviceGuides = serviceGuides;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.serviceGuides.addAll(serviceGuides);
            smartRefreshLayout.finishLoadmore();
        }
        // Checks the size of the page just received, not of the whole list. With rowCount 10, a
        // page of 7 adds the null footer and stops further loading. A full page of 10 leaves
        // load-more on, and if the next page is empty, that page adds the footer.
        if (serviceGuides.size() < rowCount) {
            this.serviceGuides.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        serviceGuideAdapter.notifyDataSetChanged();
    }

    private class ServiceGuideAdapter extends RecyclerView.Adapter<ServiceGuideItemViewHolder> implements View.OnClickListener {

        @Override
        public ServiceGuideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Only item rows listen for clicks, so onClick never receives the footer row.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_notice, parent, false);
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new ServiceGuideItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ServiceGuideItemViewHolder holder, int position) {
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> serviceGuide = serviceGuides.get(position);
                // create_date must be a decimal count of milliseconds; a missing or non-numeric
                // value makes Long.valueOf throw NumberFormatException. Text fields that are
                // missing are shown as "null" by String.valueOf.
                Date createDate = new Date(Long.valueOf(String.valueOf(serviceGuide.get("create_date"))));
                holder.titleTextView.setText(String.valueOf(serviceGuide.get("title")));
                holder.subtitleTextView.setText(String.valueOf(serviceGuide.get("subtitle")));
                holder.createDateTextView.setText(DateFormat.format("yyyy-MM-dd", createDate));
                Picasso.with(getContext()).load(String.valueOf(serviceGuide.get("img_url"))).into(holder.imageView);
                // onClick reads this stored position back to find the guide that was tapped.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return serviceGuides.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry marks the footer row.
            return serviceGuides.get(position) != null ? SERVICE_GUIDE_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        @Override
        public void onClick(View view) {
            Map<String, Object> serviceGuide = serviceGuides.get((Integer) view.getTag());
            Intent intent = new Intent(getActivity(), TencentX5WebActivity.class);
            intent.putExtra("title", String.valueOf(serviceGuide.get("title")));
            // These title and url extras are what the web screen receives.
            intent.putExtra("url", String.valueOf(serviceGuide.get("url")));
            startActivity(intent);
        }
    }

    static class ServiceGuideItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView createDateTextView;

        ServiceGuideItemViewHolder(View itemView, int viewType) {
            super(itemView);
            // Footer rows leave all four views null, which is why onBindViewHolder skips them.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                imageView = itemView.findViewById(R.id.image_view);
                titleTextView = itemView.findViewById(R.id.title_text_view);
                subtitleTextView = itemView.findViewById(R.id.subtitle_text_view);
                createDateTextView = itemView.findViewById(R.id.create_date_text_view);
            }
        }
    }
}
