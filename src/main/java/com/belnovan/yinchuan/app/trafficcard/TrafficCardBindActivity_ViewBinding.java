/*
 * Finds the bind screen's views by id under a source view and assigns them to the activity's
 * fields. It also attaches debounced click listeners that call onSendVerificationCodeClick,
 * onBackClick and onBindClick. The one-argument constructor uses the window's decor view as the
 * source. unbind() reverses all of this once and throws if called again.
 */
package com.belnovan.yinchuan.app.trafficcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class TrafficCardBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TrafficCardBindActivity target;

  /**
   * The clickable views are kept in these fields only so unbind can detach their listeners.
   */
  private View sendVerificationCodeView;

  private View backImageView;

  private View bindButtonView;

  @UiThread
  public TrafficCardBindActivity_ViewBinding(TrafficCardBindActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCardBindActivity_ViewBinding(final TrafficCardBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditTextField. The
    // quoted string names the field in that error.
    target.plateNumberEditTextField = Utils.findRequiredViewAsType(source, R.id.plate_number_edit_text_field, "field 'plateNumberEditTextField'", EditTextField.class);
    target.vehicleCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_code_edit_text_field, "field 'vehicleCodeEditTextField'", EditTextField.class);
    target.servicePasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.service_password_edit_text_field, "field 'servicePasswordEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    // This view is both a field and a click target, so it is found once and then cast. Its
    // description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    sendVerificationCodeView = view;
    // The debouncing listener swallows rapid repeated taps, so a double tap does not fire two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerificationCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_button, "method 'onBindClick'");
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficCardBindActivity target = this.target;
    // The target is read and cleared first, so a second unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNumberEditTextField = null;
    target.vehicleCodeEditTextField = null;
    target.servicePasswordEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.phoneEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Removing the listeners stops the views from holding objects that reference the activity.
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
