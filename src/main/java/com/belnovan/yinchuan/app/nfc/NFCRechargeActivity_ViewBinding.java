/*
 * Butter Knife binding that looks up six views under a root view and stores them in the activity's
 * fields; `unbind()` clears the same six fields so the activity stops holding them.
 */
package com.belnovan.yinchuan.app.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class NFCRechargeActivity_ViewBinding implements Unbinder {
  private NFCRechargeActivity target;

  @UiThread
  public NFCRechargeActivity_ViewBinding(NFCRechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCRechargeActivity_ViewBinding(NFCRechargeActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent from the layout or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.nfc_loading_tip = Utils.findRequiredViewAsType(source, R.id.nfc_loading_tip, "field 'nfc_loading_tip'", RelativeLayout.class);
    target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card, "field 'textCard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.nfcTip = Utils.findRequiredViewAsType(source, R.id.nfc_tip, "field 'nfcTip'", TextView.class);
    target.tradeList = Utils.findRequiredViewAsType(source, R.id.nfc_trade_list, "field 'tradeList'", RecyclerView.class);
    target.nfc_loading_anim = Utils.findRequiredViewAsType(source, R.id.nfc_loading_anim, "field 'nfc_loading_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCRechargeActivity target = this.target;
    // Unbinding is allowed once; a second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call is detected by the check
    // above.
    this.target = null;

    target.nfc_loading_tip = null;
    target.textCard = null;
    target.textBalance = null;
    target.nfcTip = null;
    target.tradeList = null;
    target.nfc_loading_anim = null;
  }
}
