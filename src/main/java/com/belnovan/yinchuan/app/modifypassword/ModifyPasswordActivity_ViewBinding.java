/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up each required view by
 * id, assigns the five input fields and the send button, and attaches click listeners that call
 * onSendVerificationCodeClick, onBackClick and onModifyPasswordClick. The three clicked views are
 * kept in fields so unbind can detach their listeners. unbind clears the target and every
 * reference the constructor set, and a second call throws IllegalStateException.
 */
package com.belnovan.yinchuan.app.modifypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view2131689665;

  private View view2131689637;

  private View view2131689689;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // mismatched layout fails at bind time.
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    target.oldPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text_field, "field 'oldPasswordEditTextField'", EditTextField.class);
    target.newPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text_field, "field 'newPasswordEditTextField'", EditTextField.class);
    target.confirmPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text_field, "field 'confirmPasswordEditTextField'", EditTextField.class);
    // The send button is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.modify_password_button, "method 'onModifyPasswordClick'");
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.oldPasswordEditTextField = null;
    target.newPasswordEditTextField = null;
    target.confirmPasswordEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Removing the listeners means the stored views no longer reference the activity through them.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
  }
}
