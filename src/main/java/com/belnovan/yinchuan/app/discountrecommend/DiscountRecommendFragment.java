package com.belnovan.yinchuan.app.discountrecommend;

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
 * Discount tab: a paged list of merchants' discounts; a row opens its page in the web screen. A null entry
 * at the end of the list stands for the "no more data" footer.
 */
public class DiscountRecommendFragment extends FoundationFragment implements DiscountRecommendContact.View {

    private static final int DISCOUNT_RECOMMEND_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    DiscountRecommendPresenter discountRecommendPresenter;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView discountRecommendRecyclerView;
    DiscountRecommendAdapter discountRecommendAdapter;

    /** The next page to request; pages start at 1. */
    private int pageNo = 1;
    private int rowCount = 10;
    private List<Map<String, Object>> discountRecommends = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount_recommend, container, false);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        discountRecommendRecyclerView = view.findViewById(R.id.discount_recommend_recycler_view);

        DaggerDiscountRecommendComponent.builder()
                .discountRecommendModule(new DiscountRecommendModule(this))
                .build()
                .inject(this);

        discountRecommendAdapter = new DiscountRecommendAdapter();
        discountRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        discountRecommendRecyclerView.setAdapter(discountRecommendAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadDiscountRecommends(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDiscountRecommends(true);
            }
        });

        loadDiscountRecommends(true);
        return view;
    }

    private void loadDiscountRecommends(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            discountRecommendPresenter.loadDiscountRecommends(pageNo, rowCount, isRefresh);
            pageNo++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showDiscountRecommends(List<Map<String, Object>> discountRecommends, boolean isRefresh) {
        if (isRefresh) {
            this.discountRecommends = discountRecommends;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.discountRecommends.addAll(discountRecommends);
            smartRefreshLayout.finishLoadmore();
        }
        if (discountRecommends.size() < rowCount) {
            this.discountRecommends.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        discountRecommendAdapter.notifyDataSetChanged();
    }

    private class DiscountRecommendAdapter extends RecyclerView.Adapter<DiscountRecommendItemViewHolder> implements View.OnClickListener {

        @Override
        public DiscountRecommendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_discount_recommend, parent, false);
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new DiscountRecommendItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(DiscountRecommendItemViewHolder holder, int position) {
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> discountRecommend = discountRecommends.get(position);
                Date createDate = new Date(Long.valueOf(String.valueOf(discountRecommend.get("create_date"))));
                holder.titleTextView.setText(String.valueOf(discountRecommend.get("title")));
                holder.subtitleTextView.setText(String.valueOf(discountRecommend.get("subtitle")));
                holder.merchantNameTextView.setText(String.valueOf(discountRecommend.get("merchant_name")));
                holder.createDateTextView.setText(DateFormat.format("yyyy-MM-dd", createDate));
                Picasso.with(getContext()).load(String.valueOf(discountRecommend.get("img_url"))).into(holder.imageView);
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return discountRecommends.size();
        }

        @Override
        public int getItemViewType(int position) {
            return discountRecommends.get(position) != null ? DISCOUNT_RECOMMEND_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        @Override
        public void onClick(View view) {
            Map<String, Object> discountRecommend = discountRecommends.get((Integer) view.getTag());
            Intent intent = new Intent(getActivity(), TencentX5WebActivity.class);
            intent.putExtra("title", String.valueOf(discountRecommend.get("title")));
            intent.putExtra("url", String.valueOf(discountRecommend.get("url")));
            startActivity(intent);
        }
    }

    static class DiscountRecommendItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView merchantNameTextView;
        TextView createDateTextView;

        DiscountRecommendItemViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                imageView = itemView.findViewById(R.id.image_view);
                titleTextView = itemView.findViewById(R.id.title_text_view);
                subtitleTextView = itemView.findViewById(R.id.subtitle_text_view);
                merchantNameTextView = itemView.findViewById(R.id.merchant_name_text_view);
                createDateTextView = itemView.findViewById(R.id.create_date_text_view);
            }
        }
    }
}
