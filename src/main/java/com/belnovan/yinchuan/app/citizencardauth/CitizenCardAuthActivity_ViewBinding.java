/*
 * Connects CitizenCardAuthActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handlers. References to the three clickable views are kept so unbind can detach their
 * listeners. The one-argument constructor searches the window's decor view, so the content view
 * must be set first, as onCreate does before ButterKnife.bind.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class CitizenCardAuthActivity_ViewBinding implements Unbinder {
  private CitizenCardAuthActivity target;

  private View view2131689665;

  private View view2131689637;

  private View view2131689673;

  @UiThread
  public CitizenCardAuthActivity_ViewBinding(CitizenCardAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitizenCardAuthActivity_ViewBinding(final CitizenCardAuthActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing from the layout or the view has another type, so
    // layout mismatches surface at bind time.
    target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
    target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_card_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    // The send button is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs the handler
    // once.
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
    view = Utils.findRequiredView(source, R.id.authentication_button, "method 'onAuthenticationClick'");
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthenticationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitizenCardAuthActivity target = this.target;
    // A second unbind fails loudly rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditTextField = null;
    target.IDCardEditTextField = null;
    target.phoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which hold the
    // activity.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
  }
}
