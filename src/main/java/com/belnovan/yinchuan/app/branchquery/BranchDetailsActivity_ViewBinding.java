/*
 * Connects BranchDetailsActivity to its layout. The constructor finds the six views the activity
 * fills and attaches listeners for back, address and phone taps, and unbind reverses all of it.
 * The three clickable views are held in fields only so that their listeners can be removed later.
 * A non-null target marks a binding that is still live.
 */
package com.belnovan.yinchuan.app.branchquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class BranchDetailsActivity_ViewBinding implements Unbinder {
  private BranchDetailsActivity target;

  private View view2131689637;

  private View view2131689650;

  private View view2131689652;

  @UiThread
  public BranchDetailsActivity_ViewBinding(BranchDetailsActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchDetailsActivity_ViewBinding(final BranchDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view has
    // another type, and the quoted field name goes into the error message.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.branch_details_name_view, "field 'fullName'", TextView.class);
    target.brchAddress = Utils.findRequiredViewAsType(source, R.id.branch_details_address_view, "field 'brchAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.branch_details_phone_view, "field 'phone'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.branch_details_business_hours_view, "field 'openTime'", TextView.class);
    target.dotserviceDes = Utils.findRequiredViewAsType(source, R.id.branch_details_servicecontent_view, "field 'dotserviceDes'", TextView.class);
    target.branchDetailImage = Utils.findRequiredViewAsType(source, R.id.branch_detail_imageview, "field 'branchDetailImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.branch_details_address_imageview, "method 'onAddressClick'");
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.branch_details_phone_imageview, "method 'onPhoneClick'");
    view2131689652 = view;
    // Debounced like the two above: a repeat tap is ignored until the main thread handles the
    // first, so a double tap dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above instead of reaching views that are set to
    // null below.
    this.target = null;

    target.fullName = null;
    target.brchAddress = null;
    target.phone = null;
    target.openTime = null;
    target.dotserviceDes = null;
    target.branchDetailImage = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // inner listeners after unbind.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
  }
}
