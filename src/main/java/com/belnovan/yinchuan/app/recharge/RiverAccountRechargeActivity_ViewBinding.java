/*
 * Connects the recharge screen's widgets to fields on RiverAccountRechargeActivity and routes
 * their clicks to its handler methods, then reverses all of it in unbind. The constructor looks up
 * each required view under a root view, casts it to the declared type and stores it on the target.
 * Every view that gets a click listener is also kept in its own view2131… field so unbind can
 * detach that listener later. Construction must happen on the UI thread once the activity's layout
 * is in place, and unbind may run only once.
 */
package com.belnovan.yinchuan.app.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class RiverAccountRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings are
   * already cleared.
   */
  private RiverAccountRechargeActivity target;

  /**
   * This field and the nine like it below hold only the views given click listeners, so unbind can
   * remove those listeners; nothing else reads them.
   */
  private View view2131689703;

  private View view2131689705;

  private View view2131689637;

  private View view2131689759;

  private View view2131689760;

  private View view2131689761;

  private View view2131689762;

  private View view2131689763;

  private View view2131689764;

  private View view2131689765;

  @UiThread
  public RiverAccountRechargeActivity_ViewBinding(RiverAccountRechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverAccountRechargeActivity_ViewBinding(final RiverAccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.trafficCardEditTextField = Utils.findRequiredViewAsType(source, R.id.traffic_card_edit_text_field, "field 'trafficCardEditTextField'", EditTextField.class);
    target.riverAccountBalanceContainer = Utils.findRequiredViewAsType(source, R.id.river_account_balance_container, "field 'riverAccountBalanceContainer'", FrameLayout.class);
    target.riverAccountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.river_account_balance_text_view, "field 'riverAccountBalanceTextView'", TextView.class);
    target.rechargeAmountEditTextField = Utils.findRequiredViewAsType(source, R.id.recharge_amount_edit_text_field, "field 'rechargeAmountEditTextField'", EditTextField.class);
    // wx_pay needs both a field and a click handler, so one findRequiredView lookup feeds castView
    // and the listener instead of two lookups.
    view = Utils.findRequiredView(source, R.id.wx_pay, "field 'wx_pay' and method 'clickWxPay'");
    target.wx_pay = Utils.castView(view, R.id.wx_pay, "field 'wx_pay'", RelativeLayout.class);
    view2131689703 = view;
    // Butterknife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable it posts runs on the main thread, so a double tap calls clickWxPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxPay();
      }
    });
    target.wx_pay_radio = Utils.findRequiredViewAsType(source, R.id.wx_pay_radio, "field 'wx_pay_radio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.alipay_pay, "field 'alipay_pay' and method 'clickAliPay'");
    target.alipay_pay = Utils.castView(view, R.id.alipay_pay, "field 'alipay_pay'", RelativeLayout.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    target.alipay_pay_radio = Utils.findRequiredViewAsType(source, R.id.alipay_pay_radio, "field 'alipay_pay_radio'", RadioButton.class);
    // The back button has only a method binding and no field on the activity, so this binding
    // keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each of the six amount buttons is bound for clicks here and looked up a second time below to
    // fill rechargeAmountRadioButtons.
    view = Utils.findRequiredView(source, R.id.fifty_radio_button, "method 'onFiftyClick'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiftyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_hundred_radio_button, "method 'onOneHundredClick'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_hundred_radio_button, "method 'onTwoHundredClick'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.three_hundred_radio_button, "method 'onThreeHundredClick'");
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.four_hundred_radio_button, "method 'onFourHundredClick'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFourHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundred_radio_button, "method 'onFiveHundredClick'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveHundredClick();
      }
    });
    // onRechargeClick is the only entry here into the recharge flow; no handler is bound to any
    // other view.
    view = Utils.findRequiredView(source, R.id.recharge_button, "method 'onRechargeClick'");
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    // List order is fifty, one hundred, two hundred, three hundred, four hundred, five hundred, so
    // index 0 is the fifty button and index 5 the five hundred button.
    target.rechargeAmountRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fifty_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.one_hundred_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.two_hundred_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.three_hundred_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.four_hundred_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.five_hundred_radio_button, "field 'rechargeAmountRadioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RiverAccountRechargeActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so a screen that is gone
    // is not held through them.
    target.tabLayout = null;
    target.trafficCardEditTextField = null;
    target.riverAccountBalanceContainer = null;
    target.riverAccountBalanceTextView = null;
    target.rechargeAmountEditTextField = null;
    target.wx_pay = null;
    target.wx_pay_radio = null;
    target.alipay_pay = null;
    target.alipay_pay_radio = null;
    target.rechargeAmountRadioButtons = null;

    // Each listener captures target, so removing the listeners keeps the views from holding the
    // activity after unbind.
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
  }
}
