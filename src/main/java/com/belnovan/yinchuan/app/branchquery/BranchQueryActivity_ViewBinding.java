/*
 * Connects BranchQueryActivity's annotated fields and click methods to its layout and resources,
 * and undoes this on unbind. Views are found by id and cast. The back and search buttons get
 * listeners that call onBackClick and onSearchClick, and the string fields are loaded from the
 * context's resources. The two button views are kept so unbind can remove their listeners.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BranchQueryActivity_ViewBinding implements Unbinder {
  private BranchQueryActivity target;

  private View view2131689637;

  private View view2131689658;

  @UiThread
  public BranchQueryActivity_ViewBinding(BranchQueryActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchQueryActivity_ViewBinding(final BranchQueryActivity target, View source) {
    this.target = target;

    View view;
    target.branchSearch = Utils.findRequiredViewAsType(source, R.id.search_edit_text_field, "field 'branchSearch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.branchRecyclerView = Utils.findRequiredViewAsType(source, R.id.branch_recycler_view, "field 'branchRecyclerView'", RecyclerView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // The listener is debounced, so rapid repeated taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.branch_search_image, "method 'onSearchClick'");
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // String fields are read once, at bind time, and keep the values for the configuration in
    // effect then.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.selfHaveBranch = res.getString(R.string.selfhave_branch);
    target.selfHelpBranch = res.getString(R.string.selfhelp_branch);
    target.agentBranch = res.getString(R.string.agent_branch);
    target.allRegions = res.getString(R.string.all_regions);
    target.allTypes = res.getString(R.string.all_types);
    target.fullServices = res.getString(R.string.full_services);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchQueryActivity target = this.target;
    // Throws on a second unbind, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchSearch = null;
    target.smartRefreshLayout = null;
    target.branchRecyclerView = null;
    target.dropDownMenu = null;

    // Removing the listeners drops the references to the activity that the button views hold.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
  }
}
