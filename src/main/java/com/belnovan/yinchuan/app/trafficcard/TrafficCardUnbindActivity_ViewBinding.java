/*
 * Connects TrafficCardUnbindActivity's view fields and click handlers to the inflated layout. The
 * constructor finds each required view under the source root, stores it in the activity, and gives
 * the send, back and unbind views click listeners that call the matching activity methods. unbind
 * reverses all of this by nulling the activity fields and removing the listeners, and a second
 * call throws.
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

public class TrafficCardUnbindActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null value marks bindings as cleared.
   */
  private TrafficCardUnbindActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131689665;

  private View view2131689637;

  private View view2131689795;

  @UiThread
  public TrafficCardUnbindActivity_ViewBinding(TrafficCardUnbindActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCardUnbindActivity_ViewBinding(final TrafficCardUnbindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditTextField, so a layout change fails at bind time, not on first use.
    target.plateNumberEditTextField = Utils.findRequiredViewAsType(source, R.id.plate_number_edit_text_field, "field 'plateNumberEditTextField'", EditTextField.class);
    target.vehicleCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_code_edit_text_field, "field 'vehicleCodeEditTextField'", EditTextField.class);
    target.servicePasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.service_password_edit_text_field, "field 'servicePasswordEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    // The send button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset is posted, so a quick
    // double tap on any of these views calls the handler once.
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
    view = Utils.findRequiredView(source, R.id.unbind_button, "method 'onUnbindClick'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnbindClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficCardUnbindActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNumberEditTextField = null;
    target.vehicleCodeEditTextField = null;
    target.servicePasswordEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.phoneEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
