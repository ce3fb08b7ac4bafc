/*
 * Binds the temporary-loss activity's views and click handlers. The constructor looks up each
 * required view in the source view, assigns it to the activity's fields and attaches debouncing
 * listeners that call onTempLossClick and onBackClick. unbind() reverses this by nulling the
 * fields and removing the listeners, and it may be called only once.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

/**
 * 临时挂失页面
 */

public class TemporaryLossActivity_ViewBinding implements Unbinder {
    private TemporaryLossActivity target;

    private View view2131689779;
    private View view2131689637;

    @UiThread
    public TemporaryLossActivity_ViewBinding(TemporaryLossActivity target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemporaryLossActivity_ViewBinding(final TemporaryLossActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // description names the field in that error.
        target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
        target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_card_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
        target.citizenCardEditTextField = Utils.findRequiredViewAsType(source, R.id.citizen_card_edit_text_field, "field 'citizenCardEditTextField'", EditTextField.class);
        target.servicePasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.service_password_edit_text_field, "field 'servicePasswordEditTextField'", EditTextField.class);
        // The loss button's view is kept in a field so unbind() can remove its listener later.
        view2131689779 = Utils.findRequiredView(source, R.id.temp_loss_button, "field 'lossTempButton' and method 'onTempLossClick'");
        target.lossTempButton = Utils.castView(view2131689779, R.id.temp_loss_button, "field 'lossTempButton'", Button.class);
        view2131689779.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTempLossClick();
            }
        });
        view2131689637 = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
        view2131689637.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TemporaryLossActivity target = this.target;
        // Clearing target first makes a second unbind() fail here instead of clearing fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEditTextField = null;
        target.IDCardEditTextField = null;
        target.citizenCardEditTextField = null;
        target.servicePasswordEditTextField = null;
        target.lossTempButton = null;

        view2131689779.setOnClickListener(null);
        view2131689779 = null;
        view2131689637.setOnClickListener(null);
        view2131689637 = null;
    }
}
