/*
 * Shows phone vendors in one list and the phone models of the chosen vendor in a second list.
 * onCreate binds views, injects the presenter and requests vendors if the network is up. The
 * presenter answers through showPhoneVendorInfo, which selects the first vendor and requests its
 * models, and through showPhoneTypeInfo, which fills the second list. Both adapters read the
 * activity's list fields directly, so a field must be replaced before its adapter is notified. The
 * chosen vendor is stored in selectedVendorPosition and painted both on the rows currently shown
 * and on rows bound later.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneTypeQueryActivity extends FoundationActivity implements PhoneTypeQueryContact.View {

    @BindView(R.id.phonevendor_recycler)
    RecyclerView phoneVendorRecyclerView;
    @BindView(R.id.phonetype_recycler)
    RecyclerView phoneTypeRecyclerView;
    private PhoneVendorListAdapter phoneVendorListAdapter;
    private List<Map<String, Object>> phoneVendorList = new ArrayList<>();
    private List<Map<String, Object>> phoneTypeList = new ArrayList<>();
    // The adapter position of the selected vendor, for rows bound later.
    private int selectedVendorPosition;
    @Inject
    PhoneTypeQueryPresenter phoneTypeQueryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonetype_query);
        // Views are bound before the adapter is set up, because phoneVendorRecyclerView is used
        // right after.
        ButterKnife.bind(this);
        // The module builds the presenter with this activity as its view, so
        // phoneTypeQueryPresenter is null until this chain has run.
        DaggerPhoneTypeQueryComponent.builder()
                .phoneTypeQueryModule(new PhoneTypeQueryModule(this))
                .build()
                .inject(this);
        phoneVendorListAdapter = new PhoneVendorListAdapter();
        phoneVendorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        phoneVendorRecyclerView.setAdapter(phoneVendorListAdapter);
        // Without a connection only the network settings dialog is shown, and no vendor request is
        // made from here.
        if (networkIsConnected()) {
            phoneTypeQueryPresenter.requestPhoneVendorInfo();
        } else {
            showNetworkSettingDialog();
        }

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    private void requestPhoneTypeInfo(String id) {
        if (networkIsConnected()) {
            phoneTypeQueryPresenter.requestPhoneTypeInfo(id);
        } else {
            showNetworkSettingDialog();
        }
    }

    /**
     * Records the selection first so rows bound later pick it up in onBindViewHolder, then
     * repaints the attached rows. The post defers the repaint to a later message on the
     * RecyclerView's thread, after pending work such as the earlier notifyDataSetChanged.
     */
    private void phoneVendorBackground(final int position) {
        selectedVendorPosition = position;
        phoneVendorRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < phoneVendorRecyclerView.getChildCount(); i++) {
                    View view = phoneVendorRecyclerView.getChildAt(i);
                    // The chosen row gets default_color and is made unclickable, so tapping the
                    // current vendor again sends no request; every other visible row is reset to
                    // white and made clickable.
                    if (phoneVendorRecyclerView.getChildAdapterPosition(view) == position) {
                        view.setBackgroundColor(getResources().getColor(R.color.default_color));
                        view.setClickable(false);
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        view.setClickable(true);
                    }
                }
            }
        });
    }

    @Override
    public void showPhoneVendorInfo(List<Map<String, Object>> phoneVendorList) {
        // The field is replaced, not copied, before notifying, because the adapter reads it on
        // each bind and for its item count.
        this.phoneVendorList = phoneVendorList;
        phoneVendorListAdapter.notifyDataSetChanged();
        // With no vendors, nothing is selected, no model request is made and no click listener is
        // installed.
        if (phoneVendorList.isEmpty()) {
            return;
        }
        String phoneVendorId = (String) phoneVendorList.get(0).get("id");
        requestPhoneTypeInfo(phoneVendorId);
        phoneVendorBackground(0);
        // The listener is installed only after the first non-empty response, so vendor clicks
        // before then do nothing; each later response installs a new one in its place.
        phoneVendorListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the list passed to this call, which the field also holds after the
                // assignment above.
                String phoneVendorId = (String) phoneVendorList.get(position).get("id");
                phoneVendorBackground(position);
                requestPhoneTypeInfo(phoneVendorId);
            }
        });
    }

    @Override
    public void showPhoneTypeInfo(List<Map<String, Object>> phoneTypeList) {
        this.phoneTypeList.clear();
        this.phoneTypeList = phoneTypeList;
        // A new adapter and layout manager are attached on each response, so the model list is
        // redrawn from scratch.
        PhoneTypeListAdapter phoneTypeListAdapter = new PhoneTypeListAdapter();
        phoneTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        phoneTypeRecyclerView.setAdapter(phoneTypeListAdapter);
        phoneTypeListAdapter.notifyDataSetChanged();
    }

    private class PhoneVendorListAdapter extends RecyclerView.Adapter<PhoneVendorListViewHolder> implements View.OnClickListener {
        private OnItemClickListener onItemClickListener;

        @Override
        public PhoneVendorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhoneTypeQueryActivity.this).inflate(R.layout.item_phone_vendor, parent, false);
            view.setOnClickListener(this);
            return new PhoneVendorListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PhoneVendorListViewHolder holder, int position) {
            // Binding is skipped when the list is empty; otherwise position is below getItemCount,
            // which is the list size.
            if (phoneVendorList.size() > 0) {
                Map<String, Object> stringObjectMap = phoneVendorList.get(position);
                Picasso.with(PhoneTypeQueryActivity.this).load((String) stringObjectMap.get("icon")).into(holder.phonevendor_image);
                holder.phonevendor_text.setText((String) stringObjectMap.get("phoneComm"));
                // The position stored as the tag is what onClick reads back to report which row
                // was tapped.
                holder.itemView.setTag(position);
                // Recycled rows are repainted from selectedVendorPosition, so a reused view does
                // not keep another row's highlight or clickability.
                holder.itemView.setBackgroundColor(getResources().getColor(position == selectedVendorPosition ? R.color.default_color : R.color.colorWhite));
                holder.itemView.setClickable(position != selectedVendorPosition);
            }

        }

        @Override
        public int getItemCount() {
            return phoneVendorList.size();
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored while no listener has been set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Passes a vendor row click to the activity, with the row position taken from the view's tag.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PhoneVendorListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phonevendor_image)
        ImageView phonevendor_image;
        @BindView(R.id.phonevendor_text)
        TextView phonevendor_text;

        PhoneVendorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class PhoneTypeListAdapter extends RecyclerView.Adapter<PhoneTypeListViewHolder> {

        @Override
        public PhoneTypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhoneTypeQueryActivity.this).inflate(R.layout.item_phone_type, parent, false);
            return new PhoneTypeListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PhoneTypeListViewHolder holder, int position) {
            if (phoneTypeList.size() > 0) {
                Map<String, Object> stringObjectMap = phoneTypeList.get(position);
                // Only the type entry of each model map is shown.
                holder.phonetype_text.setText((String) stringObjectMap.get("type"));
            }

        }

        @Override
        public int getItemCount() {
            return phoneTypeList.size();
        }
    }

    class PhoneTypeListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phonetype_text)
        TextView phonetype_text;

        PhoneTypeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
