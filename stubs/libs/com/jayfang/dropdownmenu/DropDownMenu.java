/*
 * Stand-in for the DropDownMenu library (com.jayfang.dropdownmenu, not served): a row of column titles, each showing
 * its chosen entry (the first one at the start). Tapping a title drops its list below (at most mShowCount rows
 * high, a second tap closes it); picking a row closes the list, shows the row's text as the title and reports
 * (list, row, column) to the listener.
 */
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2196F3;

    private final LinearLayout titleBar;
    private final ListView listView;
    private final int rowHeight;

    private int mMenuCount;
    private int mShowCount;
    private List<String[]> mMenuItems = new ArrayList<>();
    private int mMenuTitleTextSize = 14;
    private int mMenuTitleTextColor = 0xFF333333;
    private OnMenuSelectedListener menuSelectedListener;

    private int[] selectedRows = new int[0];
    private int openColumn = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (48 * density);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setVisibility(GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(openColumn, position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setmMenuCount(int menuCount) {
        mMenuCount = menuCount;
        buildTitles();
    }

    public void setmShowCount(int showCount) {
        mShowCount = showCount;
    }

    public void setmMenuItems(List<String[]> menuItems) {
        mMenuItems = menuItems;
        buildTitles();
    }

    public void setmMenuTitleTextSize(int textSize) {
        mMenuTitleTextSize = textSize;
        buildTitles();
    }

    public void setmMenuTitleTextColor(int textColor) {
        mMenuTitleTextColor = textColor;
        buildTitles();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        menuSelectedListener = listener;
    }

    /** One title per column that has entries, showing the chosen one. */
    private void buildTitles() {
        closeList();
        int columns = Math.min(mMenuCount, mMenuItems.size());
        if (selectedRows.length != columns) {
            selectedRows = new int[columns];
        }
        titleBar.removeAllViews();
        for (int column = 0; column < columns; column++) {
            final int index = column;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            String[] items = mMenuItems.get(column);
            if (selectedRows[column] >= items.length) {
                selectedRows[column] = 0;
            }
            title.setText(items.length > 0 ? items[selectedRows[column]] : "");
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openColumn == index) {
                        closeList();
                    } else {
                        openList(index);
                    }
                }
            });
            titleBar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void openList(int column) {
        openColumn = column;
        String[] items = mMenuItems.get(column);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
        listView.setItemChecked(selectedRows[column], true);
        int rows = mShowCount > 0 ? Math.min(items.length, mShowCount) : items.length;
        listView.getLayoutParams().height = rows * rowHeight;
        listView.setVisibility(VISIBLE);
        listView.requestLayout();
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            ((TextView) titleBar.getChildAt(i)).setTextColor(i == column ? SELECTED_COLOR : mMenuTitleTextColor);
        }
    }

    private void closeList() {
        openColumn = -1;
        listView.setVisibility(GONE);
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            ((TextView) titleBar.getChildAt(i)).setTextColor(mMenuTitleTextColor);
        }
    }

    private void select(int column, int row) {
        if (column < 0) {
            return;
        }
        selectedRows[column] = row;
        ((TextView) titleBar.getChildAt(column)).setText(mMenuItems.get(column)[row]);
        closeList();
        if (menuSelectedListener != null) {
            menuSelectedListener.onSelected(listView, row, column);
        }
    }
}
