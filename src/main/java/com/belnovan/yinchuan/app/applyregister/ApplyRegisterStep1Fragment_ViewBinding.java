package com.belnovan.yinchuan.app.applyregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

/**
 * Binds the name and ID card fields of ApplyRegisterStep1Fragment and its next-step click to the
 * layout in source. unbind undoes every binding and may run only once.
 */
public class ApplyRegisterStep1Fragment_ViewBinding implements Unbinder {
  private ApplyRegisterStep1Fragment target;

  private View view2131689808;

  @UiThread
  public ApplyRegisterStep1Fragment_ViewBinding(final ApplyRegisterStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
    target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_card_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onNextStepClick'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRegisterStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditTextField = null;
    target.IDCardEditTextField = null;

    view2131689808.setOnClickListener(null);
    view2131689808 = null;
  }
}
