package com.belnovan.yinchuan.app.applyregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

/**
 * Binds the submit button of ApplyRegisterStep3Fragment, its click and the agreement box's
 * checked-change handler to the layout in source. unbind undoes every binding and may run only
 * once.
 */
public class ApplyRegisterStep3Fragment_ViewBinding implements Unbinder {
  private ApplyRegisterStep3Fragment target;

  private View view2131689813;

  private View view2131689812;

  @UiThread
  public ApplyRegisterStep3Fragment_ViewBinding(final ApplyRegisterStep3Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_apply_register_check_box, "method 'onAgreeApplyRegisterCheckedChanged'");
    view2131689812 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreeApplyRegisterCheckedChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRegisterStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;

    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    ((CompoundButton) view2131689812).setOnCheckedChangeListener(null);
    view2131689812 = null;
  }
}
