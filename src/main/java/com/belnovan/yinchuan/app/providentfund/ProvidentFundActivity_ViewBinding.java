/*
 * Connects ProvidentFundActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id in the source view and assigns it to the matching
 * field. It also installs debouncing click listeners on the eye icon and the back button. unbind
 * reverses all of that, once. ButterKnife.bind(this) in the activity leads to the one-argument
 * constructor, which uses the window's decor view as the source.
 */
package com.belnovan.yinchuan.app.providentfund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class ProvidentFundActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private ProvidentFundActivity target;

  /**
   * Eye-icon view, kept so unbind can remove its click listener.
   */
  private View view2131689720;

  /**
   * Back-button view, kept for the same reason, though it has no field in the activity.
   */
  private View view2131689637;

  @UiThread
  public ProvidentFundActivity_ViewBinding(ProvidentFundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvidentFundActivity_ViewBinding(final ProvidentFundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_fund_hide, "field 'fundHideImage' and method 'onFundHideClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.fundHideImage = Utils.castView(view, R.id.image_fund_hide, "field 'fundHideImage'", ImageView.class);
    view2131689720 = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a click arriving while
    // the previous one is still inside its debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFundHideClick();
      }
    });
    // The remaining fields are found and type-checked in one step each, and a missing id or a view
    // that is not a TextView throws.
    target.funName = Utils.findRequiredViewAsType(source, R.id.fun_name_text, "field 'funName'", TextView.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance_text, "field 'accountBalance'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditText'", TextView.class);
    target.accountOfProvidentfun = Utils.findRequiredViewAsType(source, R.id.account_of_providentfun, "field 'accountOfProvidentfun'", TextView.class);
    target.stateOfProvidentfun = Utils.findRequiredViewAsType(source, R.id.state_of_providentfun, "field 'stateOfProvidentfun'", TextView.class);
    target.depositUnit = Utils.findRequiredViewAsType(source, R.id.deposit_unit, "field 'depositUnit'", TextView.class);
    target.depositBase = Utils.findRequiredViewAsType(source, R.id.deposit_base, "field 'depositBase'", TextView.class);
    target.unitDepositRatio = Utils.findRequiredViewAsType(source, R.id.unit_deposit_ratio, "field 'unitDepositRatio'", TextView.class);
    target.individualDepositRatio = Utils.findRequiredViewAsType(source, R.id.individual_deposit_ratio, "field 'individualDepositRatio'", TextView.class);
    target.personalPortionOfMonthlyDeposit = Utils.findRequiredViewAsType(source, R.id.personal_portion_of_monthly_deposit, "field 'personalPortionOfMonthlyDeposit'", TextView.class);
    target.unitPortionOfMonthlyDeposit = Utils.findRequiredViewAsType(source, R.id.unit_portion_of_monthly_deposit, "field 'unitPortionOfMonthlyDeposit'", TextView.class);
    target.totalMonthlyDeposit = Utils.findRequiredViewAsType(source, R.id.total_monthly_deposit, "field 'totalMonthlyDeposit'", TextView.class);
    target.dateOfInitialDeposit = Utils.findRequiredViewAsType(source, R.id.date_of_initial_deposit, "field 'dateOfInitialDeposit'", TextView.class);
    target.accountRemarks = Utils.findRequiredViewAsType(source, R.id.account_remarks, "field 'accountRemarks'", TextView.class);
    target.date_of_jcrq = Utils.findRequiredViewAsType(source, R.id.date_of_jcrq, "field 'date_of_jcrq'", TextView.class);
    target.date_of_hjny = Utils.findRequiredViewAsType(source, R.id.date_of_hjny, "field 'date_of_hjny'", TextView.class);
    // The back button is looked up only to attach onBackClick.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvidentFundActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.fundHideImage = null;
    target.funName = null;
    target.accountBalance = null;
    target.nameEditText = null;
    target.accountOfProvidentfun = null;
    target.stateOfProvidentfun = null;
    target.depositUnit = null;
    target.depositBase = null;
    target.unitDepositRatio = null;
    target.individualDepositRatio = null;
    target.personalPortionOfMonthlyDeposit = null;
    target.unitPortionOfMonthlyDeposit = null;
    target.totalMonthlyDeposit = null;
    target.dateOfInitialDeposit = null;
    target.accountRemarks = null;
    target.date_of_jcrq = null;
    target.date_of_hjny = null;

    // The listeners are removed because they capture the activity as target.
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
  }
}
