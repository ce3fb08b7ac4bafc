/*
 * Connects the four text views of one trade row to its view holder and later clears them. The
 * constructor looks up each view by id in the row's view and fails if one is missing or has
 * another type. unbind drops the references, and only the first call to unbind succeeds.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class OfflineAccountTradeList_2Activity$OfflineAccountTradeDetailItemViewHolder_ViewBinding implements Unbinder {
  private OfflineAccountTradeList_2Activity.OfflineAccountTradeDetailItemViewHolder target;

  @UiThread
  public OfflineAccountTradeList_2Activity$OfflineAccountTradeDetailItemViewHolder_ViewBinding(OfflineAccountTradeList_2Activity.OfflineAccountTradeDetailItemViewHolder target, View source) {
    this.target = target;

    // The footer holder skips binding, so these lookups run only against the trade row layout.
    target.tradeTimeTextView = Utils.findRequiredViewAsType(source, R.id.trade_time_text_view, "field 'tradeTimeTextView'", TextView.class);
    target.tradeSourceTextView = Utils.findRequiredViewAsType(source, R.id.trade_source_text_view, "field 'tradeSourceTextView'", TextView.class);
    target.tradeTypeTextView = Utils.findRequiredViewAsType(source, R.id.trade_type_text_view, "field 'tradeTypeTextView'", TextView.class);
    target.tradeAmountTextView = Utils.findRequiredViewAsType(source, R.id.trade_amount_text_view, "field 'tradeAmountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before clearing, so a second unbind
    // finds null and throws IllegalStateException instead of running again.
    OfflineAccountTradeList_2Activity.OfflineAccountTradeDetailItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradeTimeTextView = null;
    target.tradeSourceTextView = null;
    target.tradeTypeTextView = null;
    target.tradeAmountTextView = null;
  }
}
