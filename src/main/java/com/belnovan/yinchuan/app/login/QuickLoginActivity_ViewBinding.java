/*
 * Binds QuickLoginActivity to its layout. Two EditTextFields become fields, and the send-code
 * button is bound both as a field and as a click target. Back and login buttons only get debounced
 * clicks that call the activity's handlers. unbind clears the three fields and detaches the three
 * listeners, and it throws when called a second time.
 */
package com.belnovan.yinchuan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  private View view2131689665;

  private View view2131689616;

  private View view2131689622;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    // A single lookup serves both the field and the click handler; the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    // castView throws if the view under this id is not a Button, so the field always holds a
    // Button once binding succeeds.
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerificationCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_button, "method 'onBackClick'");
    view2131689616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // This quick-login button calls the activity's onLoginClick, whereas LoginActivity's binding
    // sends the same id to onQuickLoginClick.
    view = Utils.findRequiredView(source, R.id.quick_login_button, "method 'onLoginClick'");
    view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Listener removal mirrors the three registrations above, so a new click target needs both a
    // field and a line here.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689616.setOnClickListener(null);
    view2131689616 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;
  }
}
