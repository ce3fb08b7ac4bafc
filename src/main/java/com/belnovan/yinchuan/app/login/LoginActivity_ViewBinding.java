/*
 * Connects LoginActivity to its layout. The constructor looks up two EditTextFields and five
 * buttons under a root view, stores the fields on the activity and attaches debounced click
 * listeners that call the matching activity handlers. Each clicked view is also kept in a field of
 * this binder so that unbind can detach its listener later. unbind may run only once, because it
 * clears target first and throws when target is already null.
 */
package com.belnovan.yinchuan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131689616;

  private View view2131689619;

  private View view2131689620;

  private View view2131689621;

  private View view2131689622;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole window decor view, so every bound id
    // must be somewhere in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditTextField, so a
    // layout mismatch fails at bind time instead of as a later null or cast error.
    target.usernameEditTextField = Utils.findRequiredViewAsType(source, R.id.username_edit_text_field, "field 'usernameEditTextField'", EditTextField.class);
    target.passwordEditTextField = Utils.findRequiredViewAsType(source, R.id.password_edit_text_field, "field 'passwordEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.back_image_button, "method 'onBackClick'");
    view2131689616 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main looper
    // re-enables it, so a rapid double tap runs onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginClick'");
    view2131689619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_account_button, "method 'onRegisterAccountClick'");
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'onForgotPasswordClick'");
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login_button, "method 'onQuickLoginClick'");
    view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of silently
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditTextField = null;
    target.passwordEditTextField = null;

    // Detaching the listeners drops the anonymous handlers' references to the activity, so the
    // five views no longer keep it reachable through them.
    view2131689616.setOnClickListener(null);
    view2131689616 = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;
  }
}
