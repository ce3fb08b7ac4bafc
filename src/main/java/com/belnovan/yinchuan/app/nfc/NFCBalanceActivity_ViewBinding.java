/*
 * Fills NFCBalanceActivity's loading-tip layout, card and balance text, tip text and
 * loading-animation image fields from the layout, and clears them again on unbind. Each lookup
 * goes by id and casts to the declared widget type. A missing view, or one of the wrong type,
 * makes the lookup throw instead of leaving the field null. No click listeners are attached, so
 * unbind only has fields to clear.
 */
package com.belnovan.yinchuan.app.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class NFCBalanceActivity_ViewBinding implements Unbinder {
  private NFCBalanceActivity target;

  @UiThread
  public NFCBalanceActivity_ViewBinding(NFCBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCBalanceActivity_ViewBinding(NFCBalanceActivity target, View source) {
    this.target = target;

    target.nfc_loading_tip = Utils.findRequiredViewAsType(source, R.id.nfc_loading_tip, "field 'nfc_loading_tip'", RelativeLayout.class);
    target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card, "field 'textCard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.nfcTip = Utils.findRequiredViewAsType(source, R.id.nfc_tip, "field 'nfcTip'", TextView.class);
    target.nfc_loading_anim = Utils.findRequiredViewAsType(source, R.id.nfc_loading_anim, "field 'nfc_loading_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is nulled, so the activity's views can still be
    // cleared afterwards.
    NFCBalanceActivity target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing every view field lets the activity drop its view references once unbound.
    target.nfc_loading_tip = null;
    target.textCard = null;
    target.textBalance = null;
    target.nfcTip = null;
    target.nfc_loading_anim = null;
  }
}
