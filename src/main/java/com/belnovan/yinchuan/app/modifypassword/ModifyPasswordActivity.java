/*
 * Screen for changing the service password. It collects phone, SMS code, old password and a new
 * password with confirmation, and checks them with a Saripaar validator. onCreate binds the views,
 * injects the presenter and registers the validator, in that order. A click on the modify button
 * runs validate, and only the success callback reads the fields and calls modifyPassword. Sending
 * a code is checked by hand and, once the presenter reports success, a 120-second countdown keeps
 * the send button disabled.
 */
package com.belnovan.yinchuan.app.modifypassword;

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

public class ModifyPasswordActivity extends FoundationActivity implements ModifyPasswordContact.View {

    /**
     * Order values 0 to 4 give the validator its field sequence. The phone rule needs exactly 11
     * digits starting with 1: "10000000000" passes, while the 10-digit "1000000000" fails.
     */
    @NotEmpty(messageResId = R.string.register_phone_is_required)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @BindView(R.id.phone_edit_text_field)
    @Order(0)
    EditTextField phoneEditTextField;

    /**
     * The code and the old password must both be exactly six digits: "123456" passes and "12345"
     * fails.
     */
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @BindView(R.id.verification_code_edit_text_field)
    @Order(1)
    EditTextField verificationCodeEditTextField;

    @NotEmpty(messageResId = R.string.old_service_password_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.old_service_password_is_invalid)
    @BindView(R.id.old_password_edit_text_field)
    @Order(2)
    EditTextField oldPasswordEditTextField;

    @Password(scheme = Password.Scheme.NUMERIC, messageResId = R.string.new_service_password_is_invalid)
    @NotEmpty(messageResId = R.string.new_service_password_is_required)
    @BindView(R.id.new_password_edit_text_field)
    @Order(3)
    EditTextField newPasswordEditTextField;

    @NotEmpty(messageResId = R.string.confirm_service_password_hint)
    @ConfirmPassword(messageResId = R.string.confirm_service_password_is_invalid)
    @BindView(R.id.confirm_password_edit_text_field)
    @Order(4)
    EditTextField confirmPasswordEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    @Inject
    ModifyPasswordPresenter modifyPasswordPresenter;

    /**
     * Set from registerValidator in onCreate; onModifyPasswordClick needs it to be set.
     */
    Validator validator;

    /**
     * Stays null until a code has been sent. After that, the tick callback and onDestroy use it to
     * cancel the countdown.
     */
    @NonNull
    CountDownTimer timer = null;

    /**
     * Assigned in onCreate; the timer callback uses it to test isFinishing.
     */
    @NonNull
    private ModifyPasswordActivity activity = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // bind fills the annotated view fields, which the click handlers and the validator read
        // later.
        ButterKnife.bind(this);
        DaggerModifyPasswordComponent.builder()
                .modifyPasswordModule(new ModifyPasswordModule(this)).build().inject(this);
        activity = this;
        validator = registerValidator();
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        // This button is outside the validator's run, so the phone rules are repeated by hand. An
        // empty field shows the required message and a pattern mismatch shows the invalid one.
        // Only a connected network reaches the presenter; otherwise the network settings dialog
        // opens.
        String phone = phoneEditTextField.getText();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
            return;
        }

        if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
            return;
        }

        if (networkIsConnected()) {
            modifyPasswordPresenter.sendVerificationCode(phone);
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.modify_password_button)
    public void onModifyPasswordClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // The phone and code go with the two passwords, so that the server checks the code.
        String phone = phoneEditTextField.getText();
        String verificationCode = verificationCodeEditTextField.getText();
        String oldPassword = oldPasswordEditTextField.getText();
        String newPassword = newPasswordEditTextField.getText();
        modifyPasswordPresenter.modifyPassword(phone, verificationCode, oldPassword, newPassword);
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);
        sendVerificationCodeButton.setEnabled(false);
        // 120000 ms total with 1000 ms ticks gives about 120 updates. The label shows the
        // remaining whole seconds, so 119500 ms left displays 119 through integer division.
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If the screen is finishing, the timer cancels itself instead of updating views
                // that are going away.
                if (!activity.isFinishing()) {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code, millisUntilFinished / 1000));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                } else {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // On finish the button becomes usable again, with its original label and white
                // text.
                sendVerificationCodeButton.setEnabled(true);
                sendVerificationCodeButton.setText(R.string.send_verification_code);
                sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        };
        timer.start();
    }

    @Override
    public void showModifyPasswordSuccess() {
        showToast(R.string.modify_password_success);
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
