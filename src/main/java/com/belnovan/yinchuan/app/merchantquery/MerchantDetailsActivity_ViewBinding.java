/*
 * Connects the annotated fields and click handlers of MerchantDetailsActivity to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id and fills the seven
 * widget fields. It also attaches debouncing click listeners that call onBackClick, onAddressClick
 * and onPhoneClick. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears the target reference, which marks the binding as used.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class MerchantDetailsActivity_ViewBinding implements Unbinder {
  private MerchantDetailsActivity target;

  private View view2131689637;

  private View view2131689650;

  private View view2131689652;

  @UiThread
  public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailsActivity_ViewBinding(final MerchantDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if a view is missing or is not of the given class; the quoted text names
    // the field in that error.
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.branch_details_name_view, "field 'merchantName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.branch_details_address_view, "field 'address'", TextView.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.branch_details_phone_view, "field 'phoneNo'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.branch_details_business_hours_view, "field 'openTime'", TextView.class);
    target.dotserviceDes = Utils.findRequiredViewAsType(source, R.id.branch_details_servicecontent_view, "field 'dotserviceDes'", TextView.class);
    target.merchantDetailImage = Utils.findRequiredViewAsType(source, R.id.branch_detail_imageview, "field 'merchantDetailImage'", ImageView.class);
    target.titleDetails = Utils.findRequiredViewAsType(source, R.id.title_details, "field 'titleDetails'", TextView.class);
    // The local view is reused for each clickable view; storing it in a field lets unbind reach
    // the listener later.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run the handler twice.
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
    MerchantDetailsActivity target = this.target;
    // target doubles as the bound marker, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget fields stops the activity from holding views from a layout that is no
    // longer bound.
    target.merchantName = null;
    target.address = null;
    target.phoneNo = null;
    target.openTime = null;
    target.dotserviceDes = null;
    target.merchantDetailImage = null;
    target.titleDetails = null;

    // Each listener is an anonymous class holding the activity, so it is removed from its view
    // before the view reference is dropped.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
  }
}
