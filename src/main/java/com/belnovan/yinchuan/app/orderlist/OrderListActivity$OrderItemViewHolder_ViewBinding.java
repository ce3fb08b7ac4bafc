/*
 * Looks up an order row's seven TextViews by id when a holder is built and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, so a layout lacking one of these ids, or
 * holding another view type there, fails right in the constructor with the field name in the
 * message. OrderItemViewHolder binds only non-footer rows, so the no-more-data row never goes
 * through this binding.
 */
package com.belnovan.yinchuan.app.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class OrderListActivity$OrderItemViewHolder_ViewBinding implements Unbinder {
  private OrderListActivity.OrderItemViewHolder target;

  @UiThread
  public OrderListActivity$OrderItemViewHolder_ViewBinding(OrderListActivity.OrderItemViewHolder target,
      View source) {
    // The target is kept so unbind can null its fields later.
    this.target = target;

    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.account_type_text_view, "field 'accountTypeTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_text_view, "field 'orderIdTextView'", TextView.class);
    target.orderTimeTextView = Utils.findRequiredViewAsType(source, R.id.order_time_text_view, "field 'orderTimeTextView'", TextView.class);
    target.orderAmountTextView = Utils.findRequiredViewAsType(source, R.id.order_amount_text_view, "field 'orderAmountTextView'", TextView.class);
    target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.order_status_text_view, "field 'orderStatusTextView'", TextView.class);
    target.payTypeTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_text_view, "field 'payTypeTextView'", TextView.class);
    target.item_refund = Utils.findRequiredViewAsType(source, R.id.item_refund, "field 'item_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity.OrderItemViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.accountTypeTextView = null;
    target.orderIdTextView = null;
    target.orderTimeTextView = null;
    target.orderAmountTextView = null;
    target.orderStatusTextView = null;
    target.payTypeTextView = null;
    target.item_refund = null;
  }
}
