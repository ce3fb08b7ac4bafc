/*
 * Binds the three views of a branch list row to the fields of a BranchQueryListViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id inside the row layout and
 * casts it to its type. unbind nulls the fields so the holder stops referencing those views.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class BranchQueryActivity$BranchQueryListViewHolder_ViewBinding implements Unbinder {
  private BranchQueryActivity.BranchQueryListViewHolder target;

  @UiThread
  public BranchQueryActivity$BranchQueryListViewHolder_ViewBinding(BranchQueryActivity.BranchQueryListViewHolder target,
      View source) {
    this.target = target;

    target.branchItemImage = Utils.findRequiredViewAsType(source, R.id.branch_item_image, "field 'branchItemImage'", ImageView.class);
    target.branchNameTextView = Utils.findRequiredViewAsType(source, R.id.branch_name_text_view, "field 'branchNameTextView'", TextView.class);
    target.branchAddressTextView = Utils.findRequiredViewAsType(source, R.id.branch_address_text_view, "field 'branchAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchQueryActivity.BranchQueryListViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchItemImage = null;
    target.branchNameTextView = null;
    target.branchAddressTextView = null;
  }
}
