/*
 * Connects a merchant row holder's fields to the views in its row layout, and releases them again.
 * The constructor finds the image view and the two text views in the row by id, casts each to its
 * expected type and stores it on the holder. unbind clears those fields and the stored holder.
 */
package com.belnovan.yinchuan.app.merchantquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class MerchantQueryActivity$MerchantQueryListViewHolder_ViewBinding implements Unbinder {
  private MerchantQueryActivity.MerchantQueryListViewHolder target;

  @UiThread
  public MerchantQueryActivity$MerchantQueryListViewHolder_ViewBinding(MerchantQueryActivity.MerchantQueryListViewHolder target,
      View source) {
    this.target = target;

    target.merchantItemImage = Utils.findRequiredViewAsType(source, R.id.branch_item_image, "field 'merchantItemImage'", ImageView.class);
    target.merchantNameTextView = Utils.findRequiredViewAsType(source, R.id.branch_name_text_view, "field 'merchantNameTextView'", TextView.class);
    target.merchantAddressTextView = Utils.findRequiredViewAsType(source, R.id.branch_address_text_view, "field 'merchantAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantQueryActivity.MerchantQueryListViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantItemImage = null;
    target.merchantNameTextView = null;
    target.merchantAddressTextView = null;
  }
}
