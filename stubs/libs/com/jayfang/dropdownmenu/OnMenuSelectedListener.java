/*
 * Stand-in for the DropDownMenu library (com.jayfang.dropdownmenu, not served): told which row of which column the
 * user picked.
 */
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {

    void onSelected(View listview, int rowIndex, int columnIndex);
}
