/*
 * Connects a ChangePhoneActivity to its layout. It finds the four input fields and the send button
 * by id, failing if any is missing or of the wrong type, and wires the send, back and change
 * buttons to the activity's click handlers. The one-argument constructor searches from the
 * window's decor view. unbind undoes this once, clearing the activity's fields and the listeners,
 * and throws if called again.
 */
package com.belnovan.yinchuan.app.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Each view that gets a listener is kept so unbind can detach that listener.
   */
  private View view2131689665;

  private View view2131689637;

  private View view2131689667;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.oldPhoneEditTextField =
        Utils.findRequiredViewAsType(
            source, R.id.old_phone_edit_text_field, "field 'oldPhoneEditTextField'", EditTextField.class);
    target.newPhoneEditTextField =
        Utils.findRequiredViewAsType(
            source, R.id.new_phone_edit_text_field, "field 'newPhoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField =
        Utils.findRequiredViewAsType(
            source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    target.passwordEditTextField =
        Utils.findRequiredViewAsType(
            source, R.id.password_edit_text_field, "field 'passwordEditTextField'", EditTextField.class);
    // The send button is looked up once and used twice, as a field and as a click source; the
    // description names both uses for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap starts only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerificationCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_button, "method 'onChangePhoneClick'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.oldPhoneEditTextField = null;
    target.newPhoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.passwordEditTextField = null;
    target.sendVerificationCodeButton = null;

    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
