/*
 * Follows a branch from the branch list to its details and on to the map screen. It then checks
 * the marker, the zoom and the centre of the map, and where the navigation button sends the user
 * with and without the map app installed. The expected values come from the server's first branch
 * record, so the row tapped and the record read must both stay at index 0. A second test launches
 * the map screen directly with its lat and lng extras swapped, and checks that the screen puts
 * them right.
 */
package com.belnovan.yinchuan.app.baidumap;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.Marker;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.branchquery.BranchDetailsActivity;
import com.belnovan.yinchuan.app.branchquery.BranchQueryActivity;
import com.belnovan.yinchuan.app.branchquery.QueryTestBase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaiduMapTest extends QueryTestBase {

    @Test
    public void aBranchAddressShowsOnTheMapAndNavigationHandsOn() {
        MainActivity main = tapTile(R.string.service_branch_query);
        BranchQueryActivity query = follow(main, BranchQueryActivity.class);
        RecyclerView rows = query.findViewById(R.id.branch_recycler_view);
        // Twenty rows is the first page, so the wait ends once that page has arrived.
        waitFor("the branches", () -> rows.getAdapter().getItemCount() == 20);
        tapRow(rows, 0);
        BranchDetailsActivity details = follow(query, BranchDetailsActivity.class);
        tap(details.findViewById(R.id.branch_details_address_imageview));
        BaiduMapActivity map = follow(details, BaiduMapActivity.class);

        JSONObject branch = server.list("branches").getJSONObject(0);
        assertTrue(texts(decor(map)).containsAll(Arrays.asList(branch.getString("fullName"), branch.getString("brchAddress"))));
        // The marker is taken as the map's first overlay, so anything added to the map before it
        // would break this cast.
        Marker marker = (Marker) map.mapView.getMap().getOverlays().get(0);
        assertEquals(branch.getDoubleValue("lat"), marker.getPosition().latitude, 1e-9);
        assertEquals(branch.getDoubleValue("lng"), marker.getPosition().longitude, 1e-9);
        // The zoom is compared with no tolerance, so it must be exactly 18.
        assertEquals(18f, map.mapView.getMap().getMapStatus().zoom, 0f);
        assertEquals(marker.getPosition(), map.mapView.getMap().getMapStatus().target);

        // Without the map app, the app store's page of it.
        tap(map.findViewById(R.id.to_baidumap_image));
        // No package by that name is installed yet, so the tap shows a toast and starts the app
        // store page for it instead of a route.
        assertEquals("您尚未安装百度地图", latestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(map).getNextStartedActivity().getDataString());

        // With it, a route to the place.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Registering a bare PackageInfo under the map app's package name is enough for the app to
        // see it as installed, so the next tap takes the route branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        tap(map.findViewById(R.id.to_baidumap_image));
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // Only the start of the URI is fixed, so any parameters after the name may change. The
        // branch name is expected Uri-encoded, and the coordinates are the marker's own.
        assertTrue(route.getDataString(), route.getDataString().startsWith("bdapp://map/direction?destination=latlng:"
                + marker.getPosition().latitude + "," + marker.getPosition().longitude + "|name:" + Uri.encode(branch.getString("fullName"))));
    }

    @Test
    public void theLargerCoordinateIsTakenForTheLongitude() {
        // The two values come in as lng 38.4731 and lat 106.2423. The screen takes the larger one,
        // 106.2423, as the longitude and 38.4731 as the latitude, which are the values asserted
        // below.
        BaiduMapActivity map = launch(BaiduMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("lng", "38.4731").putExtra("lat", "106.2423").putExtra("name", "金凤区网点").putExtra("address", "北京中路"));
        Marker marker = (Marker) map.mapView.getMap().getOverlays().get(0);
        assertEquals(38.4731, marker.getPosition().latitude, 1e-9);
        assertEquals(106.2423, marker.getPosition().longitude, 1e-9);
    }
}
