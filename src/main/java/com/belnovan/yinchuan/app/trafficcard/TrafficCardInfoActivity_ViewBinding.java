/*
 * Connects the activity's @BindView fields and @OnClick methods to the inflated layout, and undoes
 * both on unbind. The constructor looks up each required view under a root view and assigns it to
 * the matching activity field. It then attaches debouncing click listeners to the back view and
 * the bind status view, which forward to onBackClick and onBindStatusItemClick. Both clickable
 * views are kept in fields so that unbind can detach their listeners after clearing the activity's
 * view fields.
 */
package com.belnovan.yinchuan.app.trafficcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class TrafficCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null and uses that null to detect a second call.
   */
  private TrafficCardInfoActivity target;

  /**
   * Holds the back_image_view so unbind can remove its listener.
   */
  private View view2131689637;

  /**
   * Holds the bind_status_item view so unbind can remove its listener.
   */
  private View view2131689788;

  @UiThread
  public TrafficCardInfoActivity_ViewBinding(TrafficCardInfoActivity target) {
    // Uses the window's decor view as the root, so lookups cover all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCardInfoActivity_ViewBinding(final TrafficCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
    target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_card_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
    target.citizenCardEditTextField = Utils.findRequiredViewAsType(source, R.id.citizen_card_edit_text_field, "field 'citizenCardEditTextField'", EditTextField.class);
    target.bindStatusTextView = Utils.findRequiredViewAsType(source, R.id.bind_status_text_view, "field 'bindStatusTextView'", TextView.class);
    target.trafficCardContainer = Utils.findRequiredViewAsType(source, R.id.traffic_card_container, "field 'trafficCardContainer'", LinearLayout.class);
    target.plateNumberEditTextField = Utils.findRequiredViewAsType(source, R.id.plate_number_edit_text_field, "field 'plateNumberEditTextField'", EditTextField.class);
    target.plateNumberTypeEditTextField = Utils.findRequiredViewAsType(source, R.id.plate_number_type_edit_text_field, "field 'plateNumberTypeEditTextField'", EditTextField.class);
    target.vehicleCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_code_edit_text_field, "field 'vehicleCodeEditTextField'", EditTextField.class);
    target.vehicleTypeEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_type_edit_text_field, "field 'vehicleTypeEditTextField'", EditTextField.class);
    target.vehicleUsedPropertiesEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_used_properties_edit_text_field, "field 'vehicleUsedPropertiesEditTextField'", EditTextField.class);
    target.vehicleCheckedTimeEditTextField = Utils.findRequiredViewAsType(source, R.id.vehicle_checked_time_edit_text_field, "field 'vehicleCheckedTimeEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // double tap cannot finish the activity twice or start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_status_item, "method 'onBindStatusItemClick'");
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindStatusItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficCardInfoActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditTextField = null;
    target.IDCardEditTextField = null;
    target.citizenCardEditTextField = null;
    target.bindStatusTextView = null;
    target.trafficCardContainer = null;
    target.plateNumberEditTextField = null;
    target.plateNumberTypeEditTextField = null;
    target.vehicleCodeEditTextField = null;
    target.vehicleTypeEditTextField = null;
    target.vehicleUsedPropertiesEditTextField = null;
    target.vehicleCheckedTimeEditTextField = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
  }
}
