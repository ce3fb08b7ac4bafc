/*
 * Wires the recharge screen's views into a RechargeActivity and routes three clicks back to it.
 * The two-argument constructor finds each view by id under a root view and stores it in the
 * activity's field. For the order button and the two payment rows, it also installs a debounced
 * listener that calls the matching activity method. unbind reverses all of this. The constructor
 * must run after the activity's layout is set, and unbind may run only once per binding.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.ChooseLayout;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so that unbind can still remove the listener after the activity's createOrder field has
   * been set to null.
   */
  private View createOrderView;

  private View wxPayView;

  private View alipayPayView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type, and the quoted text names
    // the field in that error.
    target.nfc_loading_tip = Utils.findRequiredViewAsType(source, R.id.nfc_loading_tip, "field 'nfc_loading_tip'", RelativeLayout.class);
    target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card, "field 'textCard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.nfcTip = Utils.findRequiredViewAsType(source, R.id.nfc_tip, "field 'nfcTip'", TextView.class);
    target.rechargeNumText = Utils.findRequiredViewAsType(source, R.id.recharge_amount_edit_text_field, "field 'rechargeNumText'", EditTextField.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_money, "field 'chooseLayout'", ChooseLayout.class);
    // The view is fetched untyped once, then cast for the field and reused for the listener, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.create_order, "field 'createOrder' and method 'createOrderClick'");
    target.createOrder = Utils.castView(view, R.id.create_order, "field 'createOrder'", Button.class);
    createOrderView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // dispatched, so a quick double tap reaches createOrderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay, "field 'wx_pay' and method 'clickWxPay'");
    target.wx_pay = Utils.castView(view, R.id.wx_pay, "field 'wx_pay'", RelativeLayout.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxPay();
      }
    });
    target.wx_pay_radio = Utils.findRequiredViewAsType(source, R.id.wx_pay_radio, "field 'wx_pay_radio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.alipay_pay, "field 'alipay_pay' and method 'clickAliPay'");
    target.alipay_pay = Utils.castView(view, R.id.alipay_pay, "field 'alipay_pay'", RelativeLayout.class);
    alipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    target.alipay_pay_radio = Utils.findRequiredViewAsType(source, R.id.alipay_pay_radio, "field 'alipay_pay_radio'", RadioButton.class);
    target.nfc_loading_anim = Utils.findRequiredViewAsType(source, R.id.nfc_loading_anim, "field 'nfc_loading_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target below makes a second unbind land here and throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfc_loading_tip = null;
    target.textCard = null;
    target.textBalance = null;
    target.nfcTip = null;
    target.rechargeNumText = null;
    target.chooseLayout = null;
    target.createOrder = null;
    target.wx_pay = null;
    target.wx_pay_radio = null;
    target.alipay_pay = null;
    target.alipay_pay_radio = null;
    target.nfc_loading_anim = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from holding
    // the activity after unbind.
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
  }
}
