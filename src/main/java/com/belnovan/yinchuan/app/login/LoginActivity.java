/*
 * Password login screen. Clicking login runs the Saripaar rules on the phone and password fields;
 * on success it sends username, password and the JPush registration ID to the injected
 * LoginPresenter, or shows the network dialog when offline. The presenter calls back showUsername
 * with the stored phone, and showLoginSuccess after user info loads, which returns RESULT_OK to
 * the caller and closes this screen. The register and forgot-password clicks clear both fields
 * before opening those screens.
 */
package com.belnovan.yinchuan.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.forgotpassword.ForgotPasswordActivity;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.register.RegisterActivity;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import javax.inject.Inject;

/**
 * 登录页。
 */
public class LoginActivity extends FoundationActivity implements LoginContact.View {

    @Inject
    LoginPresenter loginPresenter;

    /**
     * This field is checked first (Order 0). It must be non-empty and match 11 digits beginning
     * with 1: 12345678901 passes, and 2345678901 fails.
     */
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Order(0)
    @Pattern(messageResId = R.string.phone_is_invalid, regex = "^1\\d{10}$")
    @BindView(R.id.username_edit_text_field)
    EditTextField usernameEditTextField;

    @NotEmpty(messageResId = R.string.password_is_required)
    @Order(1)
    @BindView(R.id.password_edit_text_field)
    EditTextField passwordEditTextField;

    Validator validator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Injection must come after ButterKnife.bind. Building LoginModule constructs
        // LoginPresenter, whose constructor immediately calls showUsername on the bound field.
        DaggerLoginComponent.builder()
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        // Kept for onLoginClick. The validation result arrives through onValidationSucceeded
        // rather than as a return value.
        validator = registerValidator();
    }

    @OnClick(R.id.back_image_button)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.login_button)
    public void onLoginClick() {
        validator.validate();
    }

    @OnClick(R.id.register_account_button)
    public void onRegisterAccountClick() {
        usernameEditTextField.setText("");
        passwordEditTextField.setText("");
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordClick() {
        usernameEditTextField.setText("");
        passwordEditTextField.setText("");
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.quick_login_button)
    public void onQuickLoginClick() {
        Intent intent = new Intent(this, QuickLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onValidationSucceeded() {
        String username = usernameEditTextField.getText();
        String password = passwordEditTextField.getText();
        String deviceId = JPushInterface.getRegistrationID(this);
        // Connectivity is checked only after validation passes, so an offline user still sees
        // field errors first.
        if (networkIsConnected()) {
            loginPresenter.login(username, password, deviceId);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showUsername(String username) {
        usernameEditTextField.setText(username);
        if (!StringUtils.isEmpty(username)) {
            // Moves the cursor to the end of the restored phone. It is skipped for empty or null
            // text, so length() is never called on null.
            usernameEditTextField.getEditText().setSelection(username.length());
        }
    }

    @Override
    public void showLoginSuccess() {
        showToast(R.string.login_success);
        setResult(RESULT_OK);
        finish();
    }
}
