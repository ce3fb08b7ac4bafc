/*
 * Links NFCActivity's four buttons to its click methods. The constructor finds each view by id,
 * which must exist, and attaches a DebouncingOnClickListener that calls the matching method on the
 * target. The views are kept in fields only so unbind() can remove their listeners and drop the
 * references. unbind() works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.belnovan.yinchuan.app.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class NFCActivity_ViewBinding implements Unbinder {
  private NFCActivity target;

  private View view2131689690;

  private View view2131689692;

  private View view2131689693;

  private View view2131689694;

  @UiThread
  public NFCActivity_ViewBinding(NFCActivity target) {
    // Views are looked up from the window's decor view, so the content view must be set before
    // binding, as NFCActivity does with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCActivity_ViewBinding(final NFCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted method name is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.nfc_balance, "method 'showBalanceClick'");
    view2131689690 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap cannot start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_consume, "method 'showConsumeClick'");
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConsumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_recharge, "method 'showRechargeClick'");
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_phone_list, "method 'showPhoneListClick'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneListClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind() fails here instead of dereferencing
    // views that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
  }
}
