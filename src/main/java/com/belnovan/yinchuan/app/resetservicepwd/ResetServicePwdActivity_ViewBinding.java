/*
 * Connects ResetServicePwdActivity's @BindView fields and @OnClick methods to its inflated views.
 * The constructor looks up each view under a root view and writes it into the activity's fields.
 * It also attaches click listeners that forward to onSendVerificationCodeClick, onBackClick and
 * onResetServicePwdClick. unbind undoes this by clearing the fields and detaching the listeners,
 * and it can run only once per binding.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class ResetServicePwdActivity_ViewBinding implements Unbinder {
    private ResetServicePwdActivity target;

    /**
     * These three fields keep the clicked views so unbind can remove their listeners:
     * view2131689665 is the send-code button, view2131689637 the back image and view2131689754 the
     * reset button.
     */
    private View view2131689665;

    private View view2131689637;

    private View view2131689754;

    @UiThread
    public ResetServicePwdActivity_ViewBinding(ResetServicePwdActivity target) {
        // The window's decor view is the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetServicePwdActivity_ViewBinding(final ResetServicePwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted description names the field in that error.
        target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
        target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
        target.newPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text_field, "field 'newPasswordEditTextField'", EditTextField.class);
        target.confirmPasswordEditTextField = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text_field, "field 'confirmPasswordEditTextField'", EditTextField.class);
        // A single lookup serves both the field and the click method, so the description mentions
        // both.
        view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
        target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
        view2131689665 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not run the handler twice.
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
        view = Utils.findRequiredView(source, R.id.reset_servicePwd_button, "method 'onResetServicePwdClick'");
        view2131689754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetServicePwdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetServicePwdActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEditTextField = null;
        target.verificationCodeEditTextField = null;
        target.newPasswordEditTextField = null;
        target.confirmPasswordEditTextField = null;
        target.sendVerificationCodeButton = null;

        // Detaching the listeners drops their captured references to the activity.
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689637.setOnClickListener(null);
        view2131689637 = null;
        view2131689754.setOnClickListener(null);
        view2131689754 = null;
    }
}
