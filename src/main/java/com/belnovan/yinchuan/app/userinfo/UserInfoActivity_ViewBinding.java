/*
 * Looks up the four EditTextField views of a UserInfoActivity by id and routes back-button clicks
 * to onBackClick. Unbind reverses each of these steps. Binding has to happen after the activity's
 * layout is in place, and unbind may run only once per binding.
 */
package com.belnovan.yinchuan.app.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View backButtonView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no source given, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
    target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_card_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
    target.citizenCardEditTextField = Utils.findRequiredViewAsType(source, R.id.citizen_card_edit_text_field, "field 'citizenCardEditTextField'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps, so onBackClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditTextField = null;
    target.IDCardEditTextField = null;
    target.citizenCardEditTextField = null;
    target.phoneEditTextField = null;

    // Clearing the listener stops the button from calling into the activity after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
