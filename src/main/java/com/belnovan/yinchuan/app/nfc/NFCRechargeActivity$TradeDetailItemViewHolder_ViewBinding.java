/*
 * Wires the three TextViews of a trade-detail row holder to views found by id in the row's view,
 * and clears them again on unbind. The constructor resolves each id through
 * Utils.findRequiredViewAsType, which throws if the view is absent or of another type. Unbind may
 * run only once per binding.
 */
package com.belnovan.yinchuan.app.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class NFCRechargeActivity$TradeDetailItemViewHolder_ViewBinding implements Unbinder {
  private NFCRechargeActivity.TradeDetailItemViewHolder target;

  @UiThread
  public NFCRechargeActivity$TradeDetailItemViewHolder_ViewBinding(NFCRechargeActivity.TradeDetailItemViewHolder target,
      View source) {
    this.target = target;

    target.dateTime = Utils.findRequiredViewAsType(source, R.id.trade_detail_item_time, "field 'dateTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.trade_detail_item_type, "field 'type'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'totalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCRechargeActivity.TradeDetailItemViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTime = null;
    target.type = null;
    target.totalNum = null;
  }
}
