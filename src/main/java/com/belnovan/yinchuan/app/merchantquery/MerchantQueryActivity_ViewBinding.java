/*
 * Wires MerchantQueryActivity to its layout in a fixed order. View fields come first, then the
 * debounced back and search handlers, and last the strings read through the root view's context.
 * The view fields and both listeners depend on the layout containing each id, and a missing one
 * throws during construction. A second unbind throws instead of running twice.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's five views, its two click handlers and three string resources. unbind
 * releases only the views and the click listeners.
 */
public class MerchantQueryActivity_ViewBinding implements Unbinder {
  private MerchantQueryActivity target;

  private View view2131689636;

  private View view2131689657;

  @UiThread
  public MerchantQueryActivity_ViewBinding(MerchantQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantQueryActivity_ViewBinding(final MerchantQueryActivity target, View source) {
    this.target = target;

    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The field merchantRecyclerView takes the view with id branch_recycler_view; field name and
    // id differ, so renaming either one needs the other checked.
    target.merchantRecyclerView = Utils.findRequiredViewAsType(source, R.id.branch_recycler_view, "field 'merchantRecyclerView'", RecyclerView.class);
    // merchantSearch is a plain EditText, bound from the search_edit_text_field id.
    target.merchantSearch = Utils.findRequiredViewAsType(source, R.id.search_edit_text_field, "field 'merchantSearch'", EditText.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // The back control is looked up by the id back, so the layout must contain it or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The search button is only a click target; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.search_button_field, "method 'onSearchClick'");
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });

    // The strings come from the source view's context resources, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.allRegions = res.getString(R.string.all_regions);
    target.allTypes = res.getString(R.string.all_types);
    target.fullServices = res.getString(R.string.full_services);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantQueryActivity target = this.target;
    // A null target marks the bindings as already released, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // allRegions, allTypes and fullServices are not reset here, so the activity keeps those
    // strings after unbind.
    target.dropDownMenu = null;
    target.smartRefreshLayout = null;
    target.merchantRecyclerView = null;
    target.merchantSearch = null;
    target.text_title = null;

    // Removing both listeners drops the handlers' references to the activity.
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
  }
}
