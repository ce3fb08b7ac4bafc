package com.belnovan.yinchuan.app.branchquery;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.jayfang.dropdownmenu.DropDownMenu;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** What the apply and find tests share: the home tiles, the drop-down menu, list rows and dialogs. */
public abstract class QueryTestBase extends AppTestCase {

    /** Starts the app from its launcher screen and taps the home tile with that label. */
    protected static MainActivity tapTile(int label) {
        MainActivity main = startApp();
        tapTile(main, label);
        return main;
    }

    /** Picks a row of a column of the filter menu, as a user taps its title and then the row, once nothing loads. */
    protected static void pick(DropDownMenu menu, int column, String row) {
        waitFor("the last answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        tap(((LinearLayout) menu.getChildAt(0)).getChildAt(column));
        ListView list = (ListView) menu.getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no row " + row + " in column " + column);
    }

    /** The first text of every row the list holds (the footer's too), binding each as it would show. */
    @SuppressWarnings("unchecked")
    protected static List<String> rowNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(texts(holder.itemView).get(0));
        }
        return names;
    }

    /** Taps the list's row at that position as it shows on the screen. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        tap(holder.itemView);
    }

    protected static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
