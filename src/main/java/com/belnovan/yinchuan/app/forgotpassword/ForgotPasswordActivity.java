/*
 * Runs the forgot-password screen. It binds four input fields and a send-code button, gets its
 * presenter from a component built in onCreate, and forwards user actions to that presenter after
 * local checks and a network check. Sending a code checks only the phone, while resetting runs the
 * Saripaar validator over all four fields in @Order sequence and calls the presenter from
 * onValidationSucceeded. Presenter callbacks show toasts, start a two-minute resend countdown or
 * close the screen, and onDestroy cancels a running countdown.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.CountDownTimer;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import javax.inject.Inject;

public class ForgotPasswordActivity extends FoundationActivity implements ForgotPasswordContact.View {

    /**
     * Must be 1 followed by ten digits; Order 0 makes it the first field checked.
     */
    @BindView(R.id.phone_edit_text_field)

    @NotEmpty(messageResId = R.string.phone_is_required)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @Order(0)

    EditTextField phoneEditTextField;

    /**
     * Exactly six digits, e.g. 123456 passes and 12345 fails.
     */
    @BindView(R.id.verification_code_edit_text_field)

    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @Order(1)

    EditTextField verificationCodeEditTextField;

    @BindView(R.id.setting_password_edit_text_field)

    @NotEmpty(messageResId = R.string.setting_password_is_required)
    @Password(scheme = Password.Scheme.ALPHA_NUMERIC, messageResId = R.string.setting_password_is_invalid)
    @Order(2)

    EditTextField settingPasswordEditTextField;

    @BindView(R.id.confirm_password_edit_text_field)

    @NotEmpty(messageResId = R.string.confirm_password_is_required)
    @ConfirmPassword(messageResId = R.string.confirm_password_is_invalid)
    @Order(3)

    EditTextField confirmPasswordEditTextField;

    @BindView(R.id.send_verification_code_button)

    Button sendVerificationCodeButton;

    Validator validator;

    /**
     * Holds this activity so the countdown can ask whether it is finishing.
     */
    @NonNull
    private ForgotPasswordActivity activity = null;

    @NonNull
    CountDownTimer timer = null;

    @Inject
    ForgotPasswordPresenter forgotPasswordPresenter;

    @SuppressWarnings("all")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        // Injection runs after binding and before any click can reach the presenter; the module
        // receives this activity as the presenter's view.
        DaggerForgotPasswordComponent.builder()
                .forgotPasswordModule(new ForgotPasswordModule(this))
                .build().inject(this);

        activity = this;

        validator = registerValidator();
    }

    @OnClick(R.id.back_panel)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        // Only the phone is checked here, by hand, because the validator would also demand the
        // code and passwords not yet entered.
        String phone = phoneEditTextField.getText();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}")) {
            showToast(R.string.phone_is_invalid);
        } else {
            if (networkIsConnected()) {
                forgotPasswordPresenter.sendVerificationCode(phone);
            } else {
                showNetworkSettingDialog();
            }
        }
    }

    @OnClick(R.id.reset_password_button)
    public void onResetPasswordClick() {
        // Saripaar calls onValidationSucceeded only when every annotated field passes.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String phone = phoneEditTextField.getText();
        String verificationCode = verificationCodeEditTextField.getText();
        // The confirm field is not sent; it only served the ConfirmPassword check.
        String settingPassword = settingPasswordEditTextField.getText();

        if (networkIsConnected()) {
            forgotPasswordPresenter.resetPassword(phone, verificationCode, settingPassword);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);

        // Disabling the button blocks repeat requests until the countdown ends.
        sendVerificationCodeButton.setEnabled(false);

        // Counts down 2 * 60 * 1000 = 120000 ms in 1000 ms ticks; at 119000 ms left the button
        // shows 119 seconds.
        timer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the activity is finishing, the countdown cancels itself instead of updating
                // views.
                if (!activity.isFinishing()) {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code, millisUntilFinished / 1000));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                } else {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                sendVerificationCodeButton.setEnabled(true);
                sendVerificationCodeButton.setText(R.string.send_verification_code);
                sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        };

        timer.start();
    }

    @Override
    public void showResetPasswordSuccess() {
        showToast(R.string.reset_password_success);

        // The screen closes right after the toast.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep this destroyed screen and its views alive.
        if (timer != null) {
            timer.cancel();
        }
    }
}
