/*
 * Loads notices page by page through the injected presenter and shows them in a RecyclerView
 * inside a SmartRefreshLayout. Pull-to-refresh resets to page 1 and replaces the list, while
 * load-more appends to it. showNotices is the view callback that receives a page together with the
 * refresh flag. pageNo and notices are shared by loadNotices, showNotices and the adapter. A page
 * shorter than rowCount ends paging by appending a null footer entry and disabling load-more, and
 * tapping a row opens the notice's url in TencentX5WebActivity.
 */
package com.belnovan.yinchuan.app.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The notice list ("more" on the home tab): a paged list of notices; a row opens its page in the web screen. A null entry
 * at the end of the list stands for the "no more data" footer.
 */
public class NoticeListActivity extends FoundationActivity implements NoticeListContact.View {

    /**
     * NOTICE_ITEM_VIEW_TYPE marks real rows and NO_MORE_DATA_VIEW_TYPE marks the null footer
     * entry.
     */
    private static final int NOTICE_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    NoticeListPresenter noticeListPresenter;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView noticeRecyclerView;
    NoticeAdapter noticeAdapter;

    /** The next page to request; pages start at 1. */
    private int pageNo = 1;
    /**
     * This is the page size and also the threshold in showNotices: a page with fewer rows than
     * this is treated as the last one.
     */
    private int rowCount = 10;
    /**
     * The list may end in one null entry, which the adapter reads as the no-more-data row.
     */
    private List<Map<String, Object>> notices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        noticeRecyclerView = findViewById(R.id.notice_recycler_view);
        findViewById(R.id.back_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Injection must happen before loadNotices below, because that method uses
        // noticeListPresenter.
        DaggerNoticeListComponent.builder()
                .noticeListModule(new NoticeListModule(this))
                .build()
                .inject(this);

        noticeAdapter = new NoticeAdapter();
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(noticeAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadNotices(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNotices(true);
            }
        });

        // The first load is a refresh, so it requests page 1.
        loadNotices(true);
    }

    private void loadNotices(boolean isRefresh) {
        // When offline, pageNo is left unchanged and the network settings dialog is shown instead.
        if (networkIsConnected()) {
            if (isRefresh) {
                // Example: after pages 1 to 3, pageNo is 4. A refresh sets it to 1, requests page
                // 1, and then leaves it at 2 for the next load-more.
                pageNo = 1;
            }
            noticeListPresenter.loadNotices(pageNo, rowCount, isRefresh);
            // pageNo advances as soon as the request is issued, not when its result arrives.
            pageNo++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showNotices(List<Map<String, Object>> notices, boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces the list object with the one received and re-enables load-more,
            // which an earlier short page may have switched off.
            this.notices = notices;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.notices.addAll(notices);
            smartRefreshLayout.finishLoadmore();
        }
        // The test uses the received page, not the whole list. With rowCount 10, a page of 4 rows
        // appends the footer null and stops load-more; a page of exactly 10 keeps paging; an empty
        // page still adds the footer.
        if (notices.size() < rowCount) {
            this.notices.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        noticeAdapter.notifyDataSetChanged();
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> implements View.OnClickListener {

        @Override
        public NoticeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(NoticeListActivity.this);
            // Only real rows get the click listener; the footer row is not clickable.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_notice, parent, false);
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new NoticeItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(NoticeItemViewHolder holder, int position) {
            // The footer holder has no view references, so it is skipped here.
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> notice = notices.get(position);
                // String.valueOf turns a missing key into the text "null" instead of throwing.
                holder.titleTextView.setText(String.valueOf(notice.get("title")));
                holder.subtitleTextView.setText(String.valueOf(notice.get("subtitle")));
                holder.createDateTextView.setText(String.valueOf(notice.get("create_date")));
                // Picasso loads the img_url value asynchronously into the row's image view.
                Picasso.with(NoticeListActivity.this).load(String.valueOf(notice.get("img_url"))).into(holder.imageView);
                // The adapter position stored as the tag is what onClick uses to find the notice.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the footer null when one is present.
            return notices.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any null entry gets the footer type, not only the last one.
            return notices.get(position) != null ? NOTICE_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        @Override
        public void onClick(View view) {
            // The tag set in onBindViewHolder indexes notices, and the notice's title and url are
            // passed on as string extras.
            Map<String, Object> notice = notices.get((Integer) view.getTag());
            Intent intent = new Intent(NoticeListActivity.this, TencentX5WebActivity.class);
            intent.putExtra("title", String.valueOf(notice.get("title")));
            intent.putExtra("url", String.valueOf(notice.get("url")));
            startActivity(intent);
        }
    }

    static class NoticeItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView createDateTextView;

        NoticeItemViewHolder(View itemView, int viewType) {
            super(itemView);
            // Footer holders leave all four view fields null.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                imageView = itemView.findViewById(R.id.image_view);
                titleTextView = itemView.findViewById(R.id.title_text_view);
                subtitleTextView = itemView.findViewById(R.id.subtitle_text_view);
                createDateTextView = itemView.findViewById(R.id.create_date_text_view);
            }
        }
    }
}
