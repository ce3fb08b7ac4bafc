/*
 * ButterKnife binding for one trade-list row holder. The constructor finds five TextViews inside
 * the row view and stores them in the holder's fields. unbind clears those fields so the holder
 * stops referencing the views. Every lookup is required, so a row layout without one of these ids
 * cannot be bound.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class RiverAccountTradeList_2Activity$RiverAccountTradeDetailItemViewHolder_ViewBinding implements Unbinder {
  private RiverAccountTradeList_2Activity.RiverAccountTradeDetailItemViewHolder target;

  @UiThread
  public RiverAccountTradeList_2Activity$RiverAccountTradeDetailItemViewHolder_ViewBinding(
      RiverAccountTradeList_2Activity.RiverAccountTradeDetailItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The field
    // name in the message identifies which lookup failed.
    target.tradeTimeTextView = Utils.findRequiredViewAsType(source, R.id.trade_time_text_view, "field 'tradeTimeTextView'", TextView.class);
    target.tradeSourceTextView = Utils.findRequiredViewAsType(source, R.id.trade_source_text_view, "field 'tradeSourceTextView'", TextView.class);
    target.tradeTypeTextView = Utils.findRequiredViewAsType(source, R.id.trade_type_text_view, "field 'tradeTypeTextView'", TextView.class);
    target.tradeAmountTextView = Utils.findRequiredViewAsType(source, R.id.trade_amount_text_view, "field 'tradeAmountTextView'", TextView.class);
    target.tradeBalanceTextView = Utils.findRequiredViewAsType(source, R.id.trade_balance_text_view, "field 'tradeBalanceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiverAccountTradeList_2Activity.RiverAccountTradeDetailItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared. No listeners were attached, so there is nothing else
    // to detach.
    target.tradeTimeTextView = null;
    target.tradeSourceTextView = null;
    target.tradeTypeTextView = null;
    target.tradeAmountTextView = null;
    target.tradeBalanceTextView = null;
  }
}
