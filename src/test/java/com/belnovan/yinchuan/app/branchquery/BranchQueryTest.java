/*
 * Tests the branch finder through its list. The paged list loads more rows when scrolled to the
 * end. The three filter columns (region, type and service) narrow it, and the name search and the
 * details screen follow on. Once a query is complete, the list always ends with a footer row
 * reading the no-more-data text, so every count waited for below is the number of branches plus
 * one. The second test covers an empty search, which is refused, and a search that matches
 * nothing.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BranchQueryTest extends QueryTestBase {

    @Test
    public void findABranchByFiltersAndNameAndOpenItsDetails() {
        MainActivity main = tapTile(R.string.service_branch_query);
        BranchQueryActivity query = follow(main, BranchQueryActivity.class);
        waitFor("the first page", () -> query.branchRecyclerView.getAdapter().getItemCount() == 20);

        // Scrolling to the end loads the last page, which ends the list.
        query.branchRecyclerView.scrollBy(0, 100000);
        waitFor("the second page", () -> query.branchRecyclerView.getAdapter().getItemCount() == 33);
        assertEquals(query.getString(R.string.no_more_data), rowNames(query.branchRecyclerView).get(32));

        // Columns are given by index: 0 for region, 1 for type, 2 for service. pick waits for any
        // loading dialog to close first, so filters applied in a row don't overlap.
        pick(query.dropDownMenu, 0, "金凤区");
        pick(query.dropDownMenu, 1, query.getString(R.string.selfhelp_branch));
        // Six rows are five self-service branches in the district plus the footer, so only the
        // first five are checked by name.
        waitFor("the filtered list", () -> query.branchRecyclerView.getAdapter().getItemCount() == 6);
        List<String> names = rowNames(query.branchRecyclerView);
        for (String name : names.subList(0, 5)) {
            assertTrue(name, name.startsWith("金凤区") && name.endsWith("自助服务点"));
        }
        // The type filter is reset to all before the service filter is set, so the next count
        // reflects region and service only.
        pick(query.dropDownMenu, 1, query.getString(R.string.all_types));
        pick(query.dropDownMenu, 2, "挂失补卡");
        waitFor("the branches that replace lost cards", () -> query.branchRecyclerView.getAdapter().getItemCount() == 3);

        EditText search = query.findViewById(R.id.search_edit_text_field);
        search.setText("正源");
        tap(query.findViewById(R.id.branch_search_image));
        // Two rows are the single branch whose name matches plus the footer; the match is row 0.
        waitFor("the search", () -> query.branchRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("金凤区正源北街市民卡服务中心", rowNames(query.branchRecyclerView).get(0));

        tapRow(query.branchRecyclerView, 0);
        BranchDetailsActivity details = follow(query, BranchDetailsActivity.class);
        List<String> shown = texts(decor(details));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(query.getString(R.string.branch_details),
                "金凤区正源北街市民卡服务中心", "周一至周日 09:00-17:00", "办理市民卡申领、充值、挂失补卡及个人信息变更")));
        // The logo loads after the screen shows, so the wait is for a bitmap of the served image's
        // width, 64 pixels.
        waitFor("the logo", () -> details.branchDetailImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) details.branchDetailImage.getDrawable()).getBitmap().getWidth() == 64);

        tap(details.findViewById(R.id.branch_details_phone_imageview));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the shown number after "tel:", so a change to the shown format
        // changes the number dialled.
        assertEquals("tel:" + details.phone.getText(), dial.getDataString());
        assertTrue(details.phone.getText().toString().startsWith("0951-"));
    }

    @Test
    public void searchingWithoutANameAsksForOneAndAnEmptyResultEndsTheList() {
        BranchQueryActivity query = launch(BranchQueryActivity.class);
        waitFor("the first page", () -> query.branchRecyclerView.getAdapter().getItemCount() == 20);
        tap(query.findViewById(R.id.branch_search_image));
        assertEquals(query.getString(R.string.enter_dot_name), latestToast());
        // An empty name is refused with a toast before any query, so the first page stays at 20
        // rows.
        assertEquals(20, query.branchRecyclerView.getAdapter().getItemCount());

        ((EditText) query.findViewById(R.id.search_edit_text_field)).setText("不存在的网点");
        tap(query.findViewById(R.id.branch_search_image));
        // A name that matches nothing leaves only the footer, a single row.
        waitFor("the empty result", () -> query.branchRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals(query.getString(R.string.no_more_data), rowNames(query.branchRecyclerView).get(0));
    }
}
