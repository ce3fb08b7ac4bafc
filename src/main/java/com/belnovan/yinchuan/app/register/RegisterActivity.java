/*
 * Runs the sign-up screen. The user enters a phone number, requests a verification code, sets and
 * confirms a password, and registers. onCreate binds the views, injects the presenter and builds
 * the validator. The send-code button checks the phone number locally before calling the
 * presenter, while the register button runs the annotation validator, whose success callback calls
 * presenter.register. The presenter reports back through showSendVerificationCodeSuccess, which
 * starts a two-minute countdown that locks the send button, or through showRegisterSuccess, which
 * closes the screen.
 */
package com.belnovan.yinchuan.app.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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

public class RegisterActivity extends FoundationActivity implements RegisterContact.View {

    @BindView(R.id.phone_edit_text_field)
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @Order(0)
    EditTextField phoneEditTextField;

    /**
     * The code must be exactly six digits: "123456" passes and "12345" fails.
     */
    @BindView(R.id.verification_code_edit_text_field)
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @Order(1)
    EditTextField verificationCodeEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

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

    @BindView(R.id.register_button)
    Button registerButton;

    @Inject
    RegisterPresenter registerPresenter;

    Validator validator;

    @NonNull
    private RegisterActivity activity = null;

    @NonNull
    CountDownTimer timer = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The views are bound first. A new component, module and presenter are then built for each
        // onCreate, so every activity instance has its own presenter tied to itself.
        ButterKnife.bind(this);

        DaggerRegisterComponent.builder()
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
        activity = this;

        validator = registerValidator();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        String phone = phoneEditTextField.getText();
        // These checks copy the phone field's @NotEmpty and @Pattern rules, because sending a code
        // does not go through validator.validate(). A change to either regex must be made in both
        // places.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else if(networkIsConnected()) {
            registerPresenter.sendVerificationCode(phone);
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnCheckedChanged(R.id.agree_register_protocol_check_box)
    public void onAgreeRegisterProtocolCheckedChanged(boolean isChecked) {
        // The register button follows the protocol checkbox, so registering is possible only while
        // the box is checked.
        registerButton.setEnabled(isChecked);
    }

    @OnClick(R.id.register_button)
    public void onRegisterClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String phone = phoneEditTextField.getText();
        String verificationCode = verificationCodeEditTextField.getText();
        String settingPassword = settingPasswordEditTextField.getText();
        if (networkIsConnected()) {
            registerPresenter.register(phone, verificationCode, settingPassword);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);
        sendVerificationCodeButton.setEnabled(false);
        // The countdown runs 120000 ms in 1000 ms ticks. The label shows whole seconds left, so
        // 119500 ms left shows 119. onFinish re-enables the button after about two minutes.
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When the screen is closing, the countdown stops instead of updating views that
                // are going away.
                if(activity.isFinishing()) {
                    timer.cancel();
                } else {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code, millisUntilFinished / 1000));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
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
    public void showRegisterSuccess() {
        showToast(R.string.register_success);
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
