/*
 * Binds the four text views of one trade-detail row holder by finding them in the row view.
 * unbind() later sets them back to null and detaches the holder, and it can run only once.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class OfflineAccountTradeListActivity$OfflineAccountTradeDetailItemViewHolder_ViewBinding implements Unbinder {
  private OfflineAccountTradeListActivity.OfflineAccountTradeDetailItemViewHolder target;

  @UiThread
  public OfflineAccountTradeListActivity$OfflineAccountTradeDetailItemViewHolder_ViewBinding(OfflineAccountTradeListActivity.OfflineAccountTradeDetailItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or is not a TextView, so a
    // row layout without these four views fails here.
    target.tradeTimeTextView = Utils.findRequiredViewAsType(source, R.id.trade_time_text_view, "field 'tradeTimeTextView'", TextView.class);
    target.tradeSourceTextView = Utils.findRequiredViewAsType(source, R.id.trade_source_text_view, "field 'tradeSourceTextView'", TextView.class);
    target.tradeTypeTextView = Utils.findRequiredViewAsType(source, R.id.trade_type_text_view, "field 'tradeTypeTextView'", TextView.class);
    target.tradeAmountTextView = Utils.findRequiredViewAsType(source, R.id.trade_amount_text_view, "field 'tradeAmountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineAccountTradeListActivity.OfflineAccountTradeDetailItemViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the holder.
    this.target = null;

    target.tradeTimeTextView = null;
    target.tradeSourceTextView = null;
    target.tradeTypeTextView = null;
    target.tradeAmountTextView = null;
  }
}
