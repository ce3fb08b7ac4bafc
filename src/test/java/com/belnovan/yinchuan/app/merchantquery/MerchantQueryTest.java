/*
 * Walks through the merchant search with data from the server. The first page holds 20 merchants.
 * Each drop-down column narrows the list, and its all option restores it. A name search narrows it
 * further. Tapping a row opens the details with the logo loaded and a dial button. As the picked
 * labels show, column 0 is the district, 1 the merchant type and 2 the accepted service.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.branchquery.QueryTestBase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantQueryTest extends QueryTestBase {

    @Test
    public void findAMerchantByFiltersAndNameAndOpenItsDetails() {
        // Opens the query screen from the home tile labelled by this string, then takes the
        // activity that the main screen started.
        MainActivity main = tapTile(R.string.service_merchant_query);
        MerchantQueryActivity query = follow(main, MerchantQueryActivity.class);
        waitFor("the first page", () -> query.merchantRecyclerView.getAdapter().getItemCount() == 20);
        assertEquals(query.getString(R.string.merchant_query), query.text_title.getText().toString());

        pick(query.dropDownMenu, 1, "公共交通");
        waitFor("the transport merchants", () -> query.merchantRecyclerView.getAdapter().getItemCount() == 4);
        // Each filter is set back to its all option before the next one is picked, so each count
        // reflects one filter on its own.
        pick(query.dropDownMenu, 1, query.getString(R.string.all_types));
        pick(query.dropDownMenu, 2, "交通消费");
        waitFor("the merchants taking transport payments", () -> query.merchantRecyclerView.getAdapter().getItemCount() == 4);
        pick(query.dropDownMenu, 2, query.getString(R.string.full_services));
        pick(query.dropDownMenu, 0, "西夏区");
        waitFor("the merchants of a district", () -> query.merchantRecyclerView.getAdapter().getItemCount() == 10);

        // With the search field empty, a search only shows the enter-name prompt.
        tap(query.findViewById(R.id.search_button_field));
        assertEquals(query.getString(R.string.enter_merchant_name), latestToast());
        ((EditText) query.findViewById(R.id.search_edit_text_field)).setText("手抓");
        tap(query.findViewById(R.id.search_button_field));
        // Three names contain the search word while the district filter stays on, so the first
        // result also names the chosen district.
        waitFor("the search", () -> query.merchantRecyclerView.getAdapter().getItemCount() == 3);
        String name = rowNames(query.merchantRecyclerView).get(0);
        assertTrue(name, name.contains("手抓") && name.contains("西夏区"));

        tapRow(query.merchantRecyclerView, 0);
        MerchantDetailsActivity details = follow(query, MerchantDetailsActivity.class);
        List<String> shown = texts(decor(details));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(query.getString(R.string.merchant_details), name,
                "每日 08:30-21:30", "受理市民卡钱包消费、折扣优惠")));
        // The logo arrives asynchronously; a decoded bitmap 64 pixels wide shows that the image
        // was fetched and set.
        waitFor("the logo", () -> details.merchantDetailImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) details.merchantDetailImage.getDrawable()).getBitmap().getWidth() == 64);

        tap(details.findViewById(R.id.branch_details_phone_imageview));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the shown phone number as a tel: URI; ACTION_DIAL only opens the
        // dialer and places no call.
        assertEquals("tel:" + details.phoneNo.getText(), dial.getDataString());
    }
}
