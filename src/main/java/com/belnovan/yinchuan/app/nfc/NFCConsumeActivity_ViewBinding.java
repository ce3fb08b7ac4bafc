/*
 * Looks up six views of an NFCConsumeActivity in a view tree and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and each binding can be unbound only once.
 */
package com.belnovan.yinchuan.app.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class NFCConsumeActivity_ViewBinding implements Unbinder {
  private NFCConsumeActivity target;

  @UiThread
  public NFCConsumeActivity_ViewBinding(NFCConsumeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCConsumeActivity_ViewBinding(NFCConsumeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.nfc_loading_tip = Utils.findRequiredViewAsType(source, R.id.nfc_loading_tip, "field 'nfc_loading_tip'", RelativeLayout.class);
    target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card, "field 'textCard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.nfcTip = Utils.findRequiredViewAsType(source, R.id.nfc_tip, "field 'nfcTip'", TextView.class);
    target.tradeList = Utils.findRequiredViewAsType(source, R.id.nfc_trade_list, "field 'tradeList'", ListView.class);
    target.nfc_loading_anim = Utils.findRequiredViewAsType(source, R.id.nfc_loading_anim, "field 'nfc_loading_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.nfc_loading_tip = null;
    target.textCard = null;
    target.textBalance = null;
    target.nfcTip = null;
    target.tradeList = null;
    target.nfc_loading_anim = null;
  }
}
