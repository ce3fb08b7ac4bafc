package com.belnovan.yinchuan.app.tradequery;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;

import java.util.ArrayList;
import java.util.List;


/** What the card account tests share: the home tiles, list rows and form fields. */
public abstract class CardTestCase extends AppTestCase {

    /** 张伟: bound card 64010010000000000001 with both accounts and a provident fund record. */
    protected static final String HOLDER = "13800000001";

    /** Starts the app, taps the home tile with that label and launches the screen it opens. */
    protected static <T extends Activity> T openTile(int label, Class<T> type) {
        MainActivity main = startApp();
        tapTile(main, label);
        return follow(main, type);
    }

    /** The texts of each row the list holds (the footer's too), each row bound as it would show. */
    @SuppressWarnings("unchecked")
    protected static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** Scrolls the list to its end as a user's swipe does, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 1000000);
    }

    protected static String field(Activity screen, int field) {
        return ((EditTextField) screen.findViewById(field)).getText();
    }
}
