/*
 * Shows one merchant's details from the extras of the launching Intent and offers two actions:
 * opening its location in BaiduMapActivity and opening the dialer with its phone number. onCreate
 * binds the views, fills the text fields, and loads the logo from the server by merchant id. It
 * keeps coordinates, name and address in fields so the map action can pass them on unchanged.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.baidumap.BaiduMapActivity;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.squareup.picasso.Picasso;

public class MerchantDetailsActivity extends FoundationActivity {

    @BindView(R.id.branch_details_name_view)
    TextView merchantName;//商户名称
    @BindView(R.id.branch_details_address_view)
    TextView address;// 商户地址
    @BindView(R.id.branch_details_phone_view)
    TextView phoneNo;// 商户电话
    @BindView(R.id.branch_details_business_hours_view)
    TextView openTime;// 营业时间
    @BindView(R.id.branch_details_servicecontent_view)
    TextView dotserviceDes;// 商户简介
    @BindView(R.id.branch_detail_imageview)
    ImageView merchantDetailImage;
    @BindView(R.id.title_details)
    TextView titleDetails;// 标题

    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so the map screen then receives null.
     */
    private String lng = "";
    private String lat = "";
    private String name = "";
    private String merchantAddress = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_details);
        ButterKnife.bind(this);
        titleDetails.setText(getResources().getString(R.string.merchant_details));
        Intent intent = getIntent();
        lng = intent.getStringExtra("lng");
        lat = intent.getStringExtra("lat");
        name = intent.getStringExtra("merchantName");
        merchantAddress = intent.getStringExtra("address");
        String merchantId = intent.getStringExtra("merchantId");
        // The logo URL is built from the merchant id, e.g. id "12" gives BASE_URL +
        // "/v1/platformMsg/getLogoInfo?type=0&id=12". A missing id appends the text "null". The
        // placeholder shows while the image loads.
        Picasso.with(MerchantDetailsActivity.this)
                .load(RemoteRepository.BASE_URL + "/v1/platformMsg/getLogoInfo?type=0&id=" + merchantId)
                .placeholder(R.drawable.img_default_detail)
                .into(merchantDetailImage);
        merchantName.setText(name);
        address.setText(merchantAddress);
        // The phone text set here is what onPhoneClick later reads to build the dial URI.
        phoneNo.setText(intent.getStringExtra("phoneNo"));
        openTime.setText(intent.getStringExtra("openTime"));
        dotserviceDes.setText(intent.getStringExtra("dotserviceDes"));

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick(){
        finish();
    }

    @OnClick(R.id.branch_details_address_imageview)
    public void onAddressClick(){
        // Passes on the same four values read in onCreate, under the keys the map screen reads.
        Intent intent = new Intent(this,BaiduMapActivity.class);
        intent.putExtra("lng",lng);
        intent.putExtra("lat",lat);
        intent.putExtra("name",name);
        intent.putExtra("address",merchantAddress);
        startActivity(intent);
    }
    @OnClick(R.id.branch_details_phone_imageview)
    public void onPhoneClick(){
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed. An empty phone text gives the URI "tel:".
        Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo.getText()));
        startActivity(dialIntent);
    }
}
