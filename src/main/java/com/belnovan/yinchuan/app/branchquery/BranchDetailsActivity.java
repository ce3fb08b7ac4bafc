/*
 * Shows one branch's details, passed in as string extras, and offers two actions. onCreate copies
 * name, address, lng and lat into fields, fills the text views and loads the logo by brchId.
 * onAddressClick forwards those stored fields to BaiduMapActivity under the keys that activity
 * reads, and onPhoneClick dials the number shown in the phone view.
 */
package com.belnovan.yinchuan.app.branchquery;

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

/**
 * 网点开展业务详情类
 *
 * <p>
 * 需要传入的数据：分店名称，地址，电话，营业时间，业务内容描述，brchId（用于logo），
 * 经纬度用于跳转分店的百度地图
 */

public class BranchDetailsActivity extends FoundationActivity {

    //网点名称
    @BindView(R.id.branch_details_name_view)
    TextView fullName;
    //网点地址
    @BindView(R.id.branch_details_address_view)
    TextView brchAddress;
    //网点电话
    @BindView(R.id.branch_details_phone_view)
    TextView phone;
    //营业时间
    @BindView(R.id.branch_details_business_hours_view)
    TextView openTime;
    //开展业务描述
    @BindView(R.id.branch_details_servicecontent_view)
    TextView dotserviceDes;
    //网点logo图片
    @BindView(R.id.branch_detail_imageview)
    ImageView branchDetailImage;
    //经纬度
    private String lng = "";
    /**
     * Kept as raw strings; BaiduMapActivity parses them, and a missing or empty value there falls
     * back to its default coordinates.
     */
    private String lat = "";
    //名称、地址
    private String branchName = "";
    private String branchAddress = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_details);
        ButterKnife.bind(this);

        //接收跳转时的传值
        Intent intent = getIntent();
        lng = intent.getStringExtra("lng");
        lat = intent.getStringExtra("lat");
        // The keys read here (fullName, brchAddress) differ from those BaiduMapActivity reads
        // (name, address), so onAddressClick puts them under the new keys.
        branchName = intent.getStringExtra("fullName");
        branchAddress = intent.getStringExtra("brchAddress");
        //logo图片以分店的brchId拼接到对应的URL上面
        String brchId = intent.getStringExtra("brchId");
        String url = RemoteRepository.BASE_URL + "/v1/platformMsg/getLogoInfo?type=1&id=" + brchId;
        // The placeholder is shown while the logo is being fetched from the URL built above.
        Picasso.with(this).load(url).placeholder(R.drawable.img_default_detail).into(branchDetailImage);
        //在文本框中设置从上一个activity接受的数据
        fullName.setText(branchName);
        brchAddress.setText(branchAddress);
        phone.setText(intent.getStringExtra("tel"));
        openTime.setText(intent.getStringExtra("openTime"));
        dotserviceDes.setText(intent.getStringExtra("dotserviceDes"));
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.branch_details_address_imageview)
    public void onAddressClick() {
        Intent intent = new Intent(this, BaiduMapActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("name", branchName);
        intent.putExtra("address", branchAddress);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.branch_details_phone_imageview)
    public void onPhoneClick() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. The number is read from the view, so it is whatever the tel extra held.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone.getText()));
        startActivity(dialIntent);
    }
}
