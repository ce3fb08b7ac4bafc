/*
 * Drives the screen where a user resets a numeric service password with a phone number and an SMS
 * verification code. onCreate inflates the layout and binds the views. It then builds the Dagger
 * component with this activity as the presenter's view, so resetServicePwdPresenter is set before
 * any click handler can run. The send-code and reset buttons forward to the presenter, which
 * answers through showSendVerificationCodeSuccess and showResetServicePwdSuccess. A countdown
 * started after a code is sent keeps the send button disabled, and onDestroy cancels it.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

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

/**
 *
 * 修改业务密码界面
 */

public class ResetServicePwdActivity extends FoundationActivity implements ResetServicePwdContact.View {

    Validator validator;

    /**
     * The pattern accepts 1 followed by exactly ten digits, eleven characters in all;
     * onSendVerificationCodeClick repeats the same pattern by hand.
     */
    @NotEmpty(messageResId = R.string.register_phone_is_required)
    @Order(0)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;

    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Order(1)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @BindView(R.id.verification_code_edit_text_field)
    EditTextField verificationCodeEditTextField;

    @NotEmpty(messageResId = R.string.new_service_password_is_required)
    @Order(2)
    @Password(scheme = Password.Scheme.NUMERIC, messageResId = R.string.new_service_password_is_invalid)
    @BindView(R.id.new_password_edit_text_field)
    EditTextField newPasswordEditTextField;

    @NotEmpty(messageResId = R.string.confirm_service_password_hint)
    @Order(3)
    @ConfirmPassword(messageResId = R.string.confirm_service_password_is_invalid)
    @BindView(R.id.confirm_password_edit_text_field)
    EditTextField confirmPasswordEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    @NonNull
    private ResetServicePwdActivity activity = null;

    @NonNull
    CountDownTimer timer = null;

    @Inject
    ResetServicePwdPresenter resetServicePwdPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_servicepwd);
        // Binding has to come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        DaggerResetServicePwdComponent.builder()
                .resetServicePwdModule(new ResetServicePwdModule(this))
                .build()
                .inject(this);

        activity = this;
        validator = registerValidator();
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }


    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        String phone = phoneEditTextField.getText();

        // Only the phone is checked here. Running the validator would also demand a code and a
        // password the user cannot have yet. For example, 1 followed by ten digits passes, while a
        // leading 2 or only ten digits shows phone_is_invalid.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else if (networkIsConnected()) {
            resetServicePwdPresenter.sendVerificationCode(phone);
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.reset_servicePwd_button)
    public void onResetServicePwdClick() {
        // When all fields pass, the validator calls onValidationSucceeded, which sends the
        // request. The confirm field is checked but never sent.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String phone = phoneEditTextField.getText();
        String verificationCode = verificationCodeEditTextField.getText();
        String servicePwd = newPasswordEditTextField.getText();

        resetServicePwdPresenter.resetServicePwd(phone, verificationCode, servicePwd);
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);
        // The button is disabled so no second code can be requested until the countdown's onFinish
        // enables it again.
        sendVerificationCodeButton.setEnabled(false);

        // The countdown is 120 * 1000 = 120000 ms with a 1000 ms tick. Each tick shows the
        // remaining whole seconds, for example 119500 / 1000 = 119.
        timer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the activity is finishing, the timer cancels itself instead of updating
                // views that are going away.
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
    public void showResetServicePwdSuccess() {
        showToast(R.string.reset_servicePwd_success);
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
