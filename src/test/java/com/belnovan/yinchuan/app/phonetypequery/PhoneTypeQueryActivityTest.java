/*
 * Drives the phone model screen reached from the NFC menu under Robolectric. Each test waits until
 * the models of the first vendor have loaded, then checks the vendor list, the model list and
 * which vendor row is selected after a tap. The selected vendor's row is made unclickable and the
 * other rows stay clickable, and the tests read the selection that way. The rows helper calls
 * shown before it reads child views, so it counts only the rows that are laid out.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.nfc.NfcTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneTypeQueryActivityTest extends NfcTestCase {

    @Test
    public void showsTheVendorsAndTheModelsOfTheTappedVendor() {
        PhoneTypeQueryActivity screen = open(nfcMenu(), R.id.nfc_phone_list, PhoneTypeQueryActivity.class).get();
        RecyclerView vendors = screen.findViewById(R.id.phonevendor_recycler);
        RecyclerView models = screen.findViewById(R.id.phonetype_recycler);

        // Waiting on the model list covers both requests, because the vendor rows are asserted
        // right after this without a wait of their own.
        waitFor("the first vendor's models", () -> !rows(screen, models).isEmpty());
        assertEquals(Arrays.asList("华为", "小米", "OPPO", "vivo", "荣耀"), rows(screen, vendors));
        assertEquals(Arrays.asList("HUAWEI Mate 60 Pro", "HUAWEI P60", "HUAWEI nova 11"), rows(screen, models));

        tap(vendors.getChildAt(1));
        waitFor("the tapped vendor's models", () -> rows(screen, models).contains("Xiaomi 14"));
        assertEquals(Arrays.asList("Xiaomi 14", "Xiaomi 13 Ultra", "Redmi K70"), rows(screen, models));
        // The tapped vendor becomes unclickable, which marks it as selected, and the first row,
        // selected before the tap, is clickable again.
        assertFalse(vendors.getChildAt(1).isClickable());
        assertTrue(vendors.getChildAt(0).isClickable());
    }

    @Test
    public void aVendorTappedInTheScrolledListIsTheOneSelected() {
        PhoneTypeQueryActivity screen = open(nfcMenu(), R.id.nfc_phone_list, PhoneTypeQueryActivity.class).get();
        RecyclerView vendors = screen.findViewById(R.id.phonevendor_recycler);
        waitFor("the first vendor's models", () -> !rows(screen, screen.findViewById(R.id.phonetype_recycler)).isEmpty());
        // Two rows high, scrolled down by two: the first row shown is the third vendor.
        int row = vendors.getChildAt(0).getHeight();
        // Shrinks the list to exactly two rows high so that scrolling by two row heights puts the
        // third vendor at child index 0. Child indices then no longer match adapter positions, and
        // the tap has to be resolved to the right vendor anyway.
        vendors.measure(View.MeasureSpec.makeMeasureSpec(vendors.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2 * row, View.MeasureSpec.EXACTLY));
        vendors.layout(0, 0, vendors.getWidth(), 2 * row);
        vendors.scrollBy(0, 2 * row);
        assertEquals(Arrays.asList("OPPO"), texts(vendors.getChildAt(0)));

        tap(vendors.getChildAt(0));
        // Child 0 is the third vendor here, so these checks show that the row tapped on screen got
        // selected rather than the vendor at adapter position 0.
        assertFalse(vendors.getChildAt(0).isClickable());
        assertTrue(vendors.getChildAt(1).isClickable());
    }

    @Test
    public void anEmptyVendorListLeavesNoLoadingDialog() {
        // Emptying the fixture's vendor list before the screen opens makes the server answer with
        // no vendors.
        server.list("phoneVendors").clear();
        PhoneTypeQueryActivity screen = open(nfcMenu(), R.id.nfc_phone_list, PhoneTypeQueryActivity.class).get();
        // The loading dialog must still be dismissed when there is no vendor to select.
        waitFor("the loading dialog to go", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.phonevendor_recycler)).getAdapter().getItemCount());
    }

    /** The texts of the list's rows, after a layout pass. */
    private static List<String> rows(PhoneTypeQueryActivity screen, RecyclerView list) {
        shown(screen);
        List<String> rows = new ArrayList<>();
        // Only children that are laid out are read, so rows scrolled out of view are left out, and
        // one row can add several texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.addAll(texts(row));
        }
        return rows;
    }
}
