/*
 * Shows the user's messages in a paged list with a switch for the message subscription. onCreate
 * injects the presenter, builds the adapter and the refresh and load-more listeners, then asks the
 * presenter for the subscription state if the network is up. The presenter answers through
 * showSubscribeStatus, which either loads the first page and enables paging or empties the list,
 * and through showMessages, which replaces or appends rows. When a page returns fewer than
 * rowCount rows, a null entry is appended to the shared list and the adapter draws it as a
 * no-more-data row.
 */
package com.belnovan.yinchuan.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessageListActivity extends FoundationActivity implements MessageListContact.View {

    /**
     * View types for the adapter: a real message row, or the no-more-data row drawn for a null
     * entry.
     */
    private static final int MESSAGE_ITEM_VIEW_TYPE = 0;
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    @Inject
    MessageListPresenter messageListPresenter;
    @BindView(R.id.message_subscribe_switch)
    Switch messageSubscribeSwitch;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    MessageListAdapter messageListAdapter;

    /**
     * Next page to request, counting from 1; each request moves it on by one.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the presenter and also the threshold below which a page counts as the last
     * one.
     */
    private int rowCount = 20;
    /**
     * Read directly by the adapter; each entry holds id, content, create_date, a numeric text of
     * milliseconds, and is_read, "0" or "1", and the list may end with one null entry.
     */
    private List<Map<String, Object>> messages = new ArrayList<>();
    /**
     * Last subscription state reported by the presenter, used to tell the user's switch changes
     * from those made by setChecked.
     */
    private boolean subscribeStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        DaggerMessageListComponent.builder()
                .messageListModule(new MessageListModule(this))
                .build()
                .inject(this);

        messageListAdapter = new MessageListAdapter();
        messageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the clicked row's tag, and only message rows have the
                // listener, so the entry here is never the null end entry.
                Map<String, Object> message = messages.get(position);
                Date createDate = new Date(Long.valueOf(String.valueOf(message.get("create_date"))));
                // An unread message is marked read locally first so the badge changes at once, and
                // the presenter is told only for that first opening.
                if ("0".equals(String.valueOf(message.get("is_read")))) {
                    message.put("is_read", "1");
                    messageListPresenter.updateMessageReadStatus(String.valueOf(message.get("id")));
                    messageListAdapter.notifyDataSetChanged();
                }
                Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                intent.putExtra("content", String.valueOf(message.get("content")));
                // The date is passed on as formatted text, so the detail screen receives the same
                // format as the list row.
                intent.putExtra("create_date", DateFormat.format("yyyy-MM-dd HH:mm:ss", createDate));
                startActivity(intent);
            }
        });
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageRecyclerView.setAdapter(messageListAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMessages(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMessages(true);
            }
        });

        // Without a connection nothing is loaded at all; the subscription request is what starts
        // the first page load.
        if (networkIsConnected()) {
            messageListPresenter.loadSubscribeStatus();
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnCheckedChanged(R.id.message_subscribe_switch)
    public void onMessageSubscribeCheckedChanged(boolean isSubscribed) {
        // setChecked in showSubscribeStatus fires this listener too; subscribeStatus is updated
        // just before that call, so the values match and no update is sent back.
        if (subscribeStatus != isSubscribed) {
            messageListPresenter.updateSubscribeStatus(isSubscribed);
        }
    }

    /**
     * A refresh restarts at page 1, and pageNo advances right after the request is made, e.g.
     * refresh asks for page 1 and leaves pageNo at 2, and the next load-more asks for page 2 and
     * leaves 3.
     */
    private void loadMessages(boolean isRefresh) {
        if (networkIsConnected()) {
            if (isRefresh) {
                pageNo = 1;
            }
            messageListPresenter.loadMessages(pageNo, rowCount, isRefresh);
            pageNo ++;
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showSubscribeStatus(boolean isSubscribed) {
        subscribeStatus = isSubscribed;
        messageSubscribeSwitch.setChecked(isSubscribed);
        if (isSubscribed) {
            // Loads page 1 directly; pageNo moves on to 2 for the next load-more.
            pageNo = 1;
            // Paging stays enabled only while subscribed.
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadmore(true);
            messageListPresenter.loadMessages(pageNo++, rowCount, true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadmore(false);
            // An empty refresh makes showMessages add the null end entry, since 0 < rowCount, so
            // the list shows only the no-more-data row and load-more is turned off.
            showMessages(new ArrayList<Map<String, Object>>(), true);
        }
    }

    @Override
    public void showMessages(List<Map<String, Object>> messages, boolean isRefresh) {
        if (isRefresh) {
            // On refresh the given list itself becomes the adapter's data, so the end entry below
            // is added to that list.
            this.messages = messages;
            smartRefreshLayout.finishRefresh();
            // Load-more is turned back on for every refresh and turned off again below if this
            // page is short.
            smartRefreshLayout.setEnableLoadmore(true);
        } else {
            this.messages.addAll(messages);
            smartRefreshLayout.finishLoadmore();
        }
        // Checks the size of this page, not of the whole list: with rowCount 20, a page of 7 rows
        // appends the null end entry and stops load-more, while a page of 20 does not.
        if (messages.size() < rowCount) {
            this.messages.add(null);
            smartRefreshLayout.setEnableLoadmore(false);
        }
        messageListAdapter.notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Reads the activity's messages field on every call, so a list swapped in by showMessages is
     * picked up at the next notifyDataSetChanged.
     */
    private class MessageListAdapter extends RecyclerView.Adapter<MessageItemViewHolder> implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;

        @Override
        public MessageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(MessageListActivity.this);
            // Only message rows get the click listener, so the no-more-data row cannot be clicked.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.item_message, parent, false);
                view.setOnClickListener(this);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            // The view type goes to the holder so it skips binding for the no-more-data layout,
            // which lacks the message TextViews.
            return new MessageItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(MessageItemViewHolder holder, int position) {
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                Map<String, Object> message = messages.get(position);
                Date createDate = new Date(Long.valueOf(String.valueOf(message.get("create_date"))));
                holder.contentTextView.setText(String.valueOf(message.get("content")));
                holder.createDateTextView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", createDate));
                holder.showIsRead("1".equals(String.valueOf(message.get("is_read"))));
                // The position is stored on the row so onClick can find the message that was
                // tapped.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry, only ever added as the last item by showMessages, marks the
            // end-of-data row.
            return messages.get(position) != null ? MESSAGE_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        }

        void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

    }

    class MessageItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_text_view)
        TextView contentTextView;
        @BindView(R.id.create_date_text_view)
        TextView createDateTextView;
        @BindView(R.id.is_read_text_view)
        TextView isReadTextView;

        /**
         * Holders for the no-more-data row are left unbound, so their TextView fields stay null
         * and onBindViewHolder never touches them.
         */
        MessageItemViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }

        void showIsRead(boolean isRead) {
            isReadTextView.setText(isRead ? R.string.read : R.string.not_read);
            isReadTextView.setBackgroundResource(isRead ? R.drawable.shape_message_read : R.drawable.shape_message_not_read);
        }

    }

}
