/*
 * Wires the registration screen to its layout. Four input fields and two buttons are looked up
 * into the activity's fields. Clicks on the send-code button, the register button and the back
 * view call the matching activity methods, and the agreement check box reports each new checked
 * state. The view fields keep every view that got a listener, so unbind can detach exactly those
 * listeners after it has cleared the activity's fields.
 */
package com.belnovan.yinchuan.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * There is one field per view given a listener; the two buttons are also activity fields, but
   * those are nulled in unbind before their listeners are removed.
   */
  private View view2131689665;

  private View view2131689679;

  private View view2131689676;

  private View view2131689678;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    // A single lookup serves both the field and the click listener, and castView then checks that
    // the view is a Button, so another widget under this id fails here.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerificationCodeClick();
      }
    });
    target.settingPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.setting_password_edit_text_field, "field 'settingPasswordEditTextField'", EditTextField.class);
    target.confirmPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text_field, "field 'confirmPasswordEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onRegisterClick'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", Button.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // This lookup checks no type; the cast below throws ClassCastException if the view is not a
    // CompoundButton.
    view = Utils.findRequiredView(source, R.id.agree_register_protocol_check_box, "method 'onAgreeRegisterProtocolCheckedChanged'");
    view2131689678 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the CompoundButton argument is dropped.
        target.onAgreeRegisterProtocolCheckedChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind finds null above and throws.
    this.target = null;

    target.phoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.sendVerificationCodeButton = null;
    target.settingPasswordEditTextField = null;
    target.confirmPasswordEditTextField = null;
    target.registerButton = null;

    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    ((CompoundButton) view2131689678).setOnCheckedChangeListener(null);
    view2131689678 = null;
  }
}
