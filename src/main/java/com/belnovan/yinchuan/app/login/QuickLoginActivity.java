/*
 * Verification-code login screen. The send button checks the phone by hand and asks the presenter
 * to send a code; on success a 120-second countdown disables the button and shows the seconds
 * left. The login button runs the Saripaar rules and passes phone, code and JPush registration ID
 * to presenter.quickLogin. showLoginSuccess then loads user info when isExist is "0", or opens
 * registration otherwise, and loadInfoSuccess opens MainActivity. onDestroy cancels any running
 * countdown.
 */
package com.belnovan.yinchuan.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.register.RegisterActivity;
import com.belnovan.yinchuan.app.utils.CountDownTimer;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import javax.inject.Inject;

/**
 * 快捷登录页面。
 */
public class QuickLoginActivity extends FoundationActivity implements QuickLoginContact.View {

    @Inject
    QuickLoginPresenter presenter;

    /**
     * The phone must be 11 digits starting with 1. onSendVerificationCodeClick repeats the same
     * pattern by hand, because sending a code does not go through the validator.
     */
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Order(0)
    @Pattern(messageResId = R.string.phone_is_invalid, regex = "^1\\d{10}$")
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;

    /**
     * The code must be exactly six digits: 123456 passes, and 12345 fails. It is checked after the
     * phone (Order 1).
     */
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Order(1)
    @Pattern(messageResId = R.string.verification_code_is_invalid, regex = "^\\d{6}$")
    @BindView(R.id.verification_code_edit_text_field)
    EditTextField verificationCodeEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    Validator validator;
    /**
     * Points to this activity so the timer's anonymous subclass can check isFinishing. It is set
     * in onCreate, before any timer exists.
     */
    private QuickLoginActivity activity = null;
    /**
     * Stays null until the first successful send. Each later send replaces it with a new timer.
     */
    @NonNull
    CountDownTimer timer = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        activity = this;

        // Runs after ButterKnife.bind because QuickLoginModule's constructor builds the presenter
        // with this view.
        DaggerQuickLoginComponent.builder()
                .quickLoginModule(new QuickLoginModule(this))
                .build()
                .inject(this);

        validator = registerValidator();
    }

    @OnClick(R.id.back_image_button)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.quick_login_button)
    public void onLoginClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String phone = phoneEditTextField.getText();
        String captcha = verificationCodeEditTextField.getText();
        String deviceId = JPushInterface.getRegistrationID(this);
        if (networkIsConnected()) {
            presenter.quickLogin(phone, captcha, deviceId);
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        String phone = phoneEditTextField.getText();
        // The checks run in order: empty, then pattern, then connectivity. Only a well-formed
        // phone reaches the presenter.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else if (networkIsConnected()) {
            presenter.sendVerificationCode(phone);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);

        // The button stays disabled for the whole countdown, so no second request can start until
        // onFinish re-enables it.
        sendVerificationCodeButton.setEnabled(false);
        // The countdown lasts 120 × 1000 = 120000 ms with a 1000 ms tick. The label shows whole
        // seconds by integer division, so 45300 ms left shows 45.
        timer = new CountDownTimer(120 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!activity.isFinishing()) {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code,
                            millisUntilFinished / 1000));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                } else {
                    // If the screen is finishing, this stops the countdown instead of touching its
                    // views.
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
    public void showLoginSuccess(String isExist) {
        // An isExist of "0" goes on to load user info; any other value, including null, opens
        // registration.
        if ("0".equals(isExist)) {
            if (networkIsConnected()) {
                presenter.loadUserInfo();
            } else {
                showNetworkSettingDialog();
            }
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void loadInfoSuccess() {
        showToast(R.string.login_success);
        // Starts MainActivity without finishing this screen.
        Intent intent = new Intent(QuickLoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPhone(String phone) {
        phoneEditTextField.setText(phone);
        // The cursor moves to the end only for non-empty text.
        if (!StringUtils.isEmpty(phone)) {
            phoneEditTextField.getEditText().setSelection(phone.length());
        }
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
