/*
 * Connects the five views of an account-detail list row to its holder's fields, and clears them
 * again. The constructor looks up each view by id inside the row view and fails if a view is
 * missing or of the wrong type. unbind sets every field to null.
 */
package com.belnovan.yinchuan.app.accountdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class AccountDetailActivity$AccountDetailItemViewHolder_ViewBinding implements Unbinder {
  private AccountDetailActivity.AccountDetailItemViewHolder target;

  @UiThread
  public AccountDetailActivity$AccountDetailItemViewHolder_ViewBinding(AccountDetailActivity.AccountDetailItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this id is missing or has the wrong
    // type.
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.account_type_text_view, "field 'accountTypeTextView'", TextView.class);
    target.accountStatusTextView = Utils.findRequiredViewAsType(source, R.id.account_status_text_view, "field 'accountStatusTextView'", TextView.class);
    target.accountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.account_balance_text_view, "field 'accountBalanceTextView'", TextView.class);
    target.remarksTextView = Utils.findRequiredViewAsType(source, R.id.remarks_text_view, "field 'remarksTextView'", TextView.class);
    target.remarksContainer = Utils.findRequiredViewAsType(source, R.id.remarks_container, "field 'remarksContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity.AccountDetailItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTypeTextView = null;
    target.accountStatusTextView = null;
    target.accountBalanceTextView = null;
    target.remarksTextView = null;
    target.remarksContainer = null;
  }
}
