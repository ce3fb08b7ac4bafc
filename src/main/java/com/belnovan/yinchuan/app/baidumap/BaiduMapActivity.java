/*
 * Shows one branch on a Baidu map and can hand the route off to the Baidu Map app. onCreate reads
 * the coordinates, name and address from the launching intent into fields and fills the two
 * labels. getLocation then places a marker and centres the map on those fields, and
 * intentToBaiduMap later reads the same fields to build the navigation intent. The MapView has to
 * see each lifecycle call the activity gets, which onResume, onPause and onDestroy pass on to it.
 */
package com.belnovan.yinchuan.app.baidumap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.AppCommentUtils;

import java.net.URISyntaxException;

/**
 * 跳转百度地图类
 * <p>
 * 需要传入的参数:分店名称，地址，经度，纬度
 */

public class BaiduMapActivity extends FoundationActivity {
    //百度地图
    @BindView(R.id.baidumap)
    MapView mapView;
    //百度地图
    private BaiduMap map;
    //分店名称
    @BindView(R.id.baidu_map_name)
    TextView mapName;
    private String name = "";
    //地址
    @BindView(R.id.baidu_map_address)
    TextView mapAddress;
    private String address = "";
    //经纬度
    private double longitude = 120.06796;
    private double latitude = 30.31334;
    /**
     * Parsed values in the order they arrive; they are sorted into longitude and latitude only
     * afterwards. Each keeps its default when the matching extra is null or empty.
     */
    private double lngTemp = 120.06796;
    private double latTemp = 30.31334;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK has to be initialised before setContentView inflates the MapView in the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        map = mapView.getMap();
        //设置地图类型
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //接受传过来的经纬度和网点名称、地址
        Intent intent = getIntent();
        String lng = intent.getStringExtra("lng");
        String lat = intent.getStringExtra("lat");
        // A non-numeric extra makes parseDouble throw NumberFormatException out of onCreate.
        if (lng != null && lng.length() > 0)
            lngTemp = Double.parseDouble(lng);
        if (lat != null && lat.length() > 0)
            latTemp = Double.parseDouble(lat);
        //较大值作为经度，较小值作为纬度
        longitude = Math.max(lngTemp, latTemp);
        // Sorting by size makes swapped extras harmless: lng "38.5" and lat "106.2" still give
        // longitude 106.2 and latitude 38.5. This holds only while the longitude is the larger
        // number of the two.
        latitude = Math.min(lngTemp, latTemp);
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        //设置网点名称、地址
        mapName.setText(name);
        mapAddress.setText(address);

        // Must follow the assignments above, because the marker and the camera use the sorted
        // fields.
        getLocation();

        Log.d("经纬度", longitude + "");
        Log.d("经纬度", latitude + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 设置分店位置
     */
    private void getLocation() {
        // LatLng takes latitude first, the reverse of the field order used elsewhere in this
        // class.
        LatLng point = new LatLng(latitude, longitude);

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location);

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().icon(bitmap).position(point);

        //在地图上添加Marker，并显示
        map.addOverlay(option);

        //移动到覆盖物
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(18).build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        // Applied at once, so the map opens centred on the marker at zoom 18.
        map.setMapStatus(mMapStatusUpdate);
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.to_baidumap_image)
    public void onToBaiduMapClick() {
        intentToBaiduMap();
    }

    /**
     * 开启百度地图APP导航到分店，未安装时跳转应用市场
     */
    private void intentToBaiduMap() {
        boolean available = AppCommentUtils.isAvailable(this, "com.baidu.BaiduMap");
        if (available) {
            try {
                // In the destination, latitude comes before longitude. Name and address are
                // encoded, so that a sign such as # or & in them stays part of the value. A
                // malformed URI raises URISyntaxException, which is shown in a toast.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + latitude + "," + longitude + "|name:" + Uri.encode(name) +        //终点
                        "&mode=driving&region=" +
                        Uri.encode(address) +
                        "&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                showToast("错误是:" + e.getMessage());
            }
        } else {
            showToast("您尚未安装百度地图");
            // The market: link opens in whichever store app handles it. If none does,
            // startActivity throws and the catch below drops the error, leaving only the toast.
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app store either: the toast above is all the user gets.
            }
        }
    }
}
