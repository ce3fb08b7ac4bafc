/*
 * Finds the vendor row's ImageView and TextView by id and assigns them to a
 * PhoneVendorListViewHolder, and unbind() sets both back to null. unbind may run once, since it
 * clears target and a second call throws IllegalStateException.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class PhoneTypeQueryActivity$PhoneVendorListViewHolder_ViewBinding implements Unbinder {
  private PhoneTypeQueryActivity.PhoneVendorListViewHolder target;

  @UiThread
  public PhoneTypeQueryActivity$PhoneVendorListViewHolder_ViewBinding(PhoneTypeQueryActivity.PhoneVendorListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found has a different type.
    target.phonevendor_image = Utils.findRequiredViewAsType(source, R.id.phonevendor_image, "field 'phonevendor_image'", ImageView.class);
    target.phonevendor_text = Utils.findRequiredViewAsType(source, R.id.phonevendor_text, "field 'phonevendor_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneTypeQueryActivity.PhoneVendorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonevendor_image = null;
    target.phonevendor_text = null;
  }
}
