/*
 * Binds the card-write screen's views into a RechargeApplyActivity. The constructor finds five
 * views by id under a root view and stores them in the activity's fields, and unbind sets those
 * fields back to null. No click listeners are installed, so unbind has only fields to release.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class RechargeApplyActivity_ViewBinding implements Unbinder {
  private RechargeApplyActivity target;

  @UiThread
  public RechargeApplyActivity_ViewBinding(RechargeApplyActivity target) {
    // Defaults the search root to the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeApplyActivity_ViewBinding(RechargeApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type.
    target.nfc_loading_tip = Utils.findRequiredViewAsType(source, R.id.nfc_loading_tip, "field 'nfc_loading_tip'", RelativeLayout.class);
    target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card, "field 'textCard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.nfcTip = Utils.findRequiredViewAsType(source, R.id.nfc_tip, "field 'nfcTip'", TextView.class);
    target.nfc_loading_anim = Utils.findRequiredViewAsType(source, R.id.nfc_loading_anim, "field 'nfc_loading_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeApplyActivity target = this.target;
    // Because target is cleared on the first call, any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfc_loading_tip = null;
    target.textCard = null;
    target.textBalance = null;
    target.nfcTip = null;
    target.nfc_loading_anim = null;
  }
}
