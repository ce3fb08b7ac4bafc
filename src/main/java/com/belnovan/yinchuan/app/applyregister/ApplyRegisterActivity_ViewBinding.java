package com.belnovan.yinchuan.app.applyregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

import io.canner.stepsview.StepsView;

/**
 * Binds ApplyRegisterActivity's steps view and its back click to the layout. unbind undoes both
 * and may run only once.
 */
public class ApplyRegisterActivity_ViewBinding implements Unbinder {
  private ApplyRegisterActivity target;

  private View view2131689636;

  @UiThread
  public ApplyRegisterActivity_ViewBinding(ApplyRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRegisterActivity_ViewBinding(final ApplyRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.steps_view, "field 'stepsView'", StepsView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131689636 = view;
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
    ApplyRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepsView = null;

    view2131689636.setOnClickListener(null);
    view2131689636 = null;
  }
}
