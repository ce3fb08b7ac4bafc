/*
 * Screen where a user binds a citizen card by entering a name, ID number, phone and SMS code. The
 * send button checks the phone by hand and asks the presenter for a code. The authentication
 * button runs the Saripaar validator over the annotated fields, and onValidationSucceeded hands
 * their values to the injected presenter. The presenter answers through the view methods here: one
 * starts a 120-second resend countdown, the other finishes with RESULT_OK. onCreate must bind
 * views and inject the presenter before any click can reach them.
 */
package com.belnovan.yinchuan.app.citizencardauth;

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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import javax.inject.Inject;

public class CitizenCardAuthActivity extends FoundationActivity implements CitizenCardAuthContact.View {
    @NotEmpty(messageResId = R.string.name_is_required)
    @Order(0)
    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;
    /**
     * Requires exactly eighteen characters, 17 digits followed by a digit or an x or X.
     */
    @NotEmpty(messageResId = R.string.id_card_is_required)
    @Pattern(regex = "^\\d{17}(x|X|\\d)$", messageResId = R.string.id_card_is_invalid)
    @Order(1)
    @BindView(R.id.id_card_edit_text_field)
    EditTextField IDCardEditTextField;
    /**
     * Eleven digits starting with 1; onSendVerificationCodeClick repeats this check by hand,
     * because a code can be requested before the whole form is validated.
     */
    @NotEmpty(messageResId = R.string.register_phone_is_required)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @Order(3)
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;
    /**
     * The code must be exactly six digits.
     */
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @Order(4)
    @BindView(R.id.verification_code_edit_text_field)
    EditTextField verificationCodeEditTextField;
    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    /**
     * Assigned once in onCreate and reused on every authentication tap.
     */
    Validator validator;

    /**
     * 当前界面的引用，用于判断界面是否正在结束
     * */
    @NonNull
    private CitizenCardAuthActivity activity = null;

    /**
     * 定时器区域
     * */
    @NonNull
    CountDownTimer timer = null;

    /**
     * 声明presenter
     * */
    @Inject
    CitizenCardAuthPresenter citizenCardAuthPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_card_auth);
        ButterKnife.bind(this);
        // Runs after ButterKnife binding; the module builds the presenter with this activity as
        // its view, and the presenter later casts it back to call runOnUiThread.
        DaggerCitizenCardAuthComponent.builder().citizenCardAuthModule(new CitizenCardAuthModule(this)).build().inject(this);
        // Kept for the countdown's onTick, which asks whether the screen is finishing.
        activity = this;
        validator = registerValidator();
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        // Checks the phone here so a code can be requested without the other fields filled in;
        // empty input is reported before the pattern is tested.
        String phone = phoneEditTextField.getText();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.register_phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else {
            if (networkIsConnected()) {
                citizenCardAuthPresenter.sendVerificationCode(phone);
            } else {
                showNetworkSettingDialog();
            }
        }
    }

    @OnClick(R.id.authentication_button)
    public void onAuthenticationClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String name = nameEditTextField.getText();
        // Upper-casing makes a trailing lowercase x reach the presenter as X.
        String IDCard = IDCardEditTextField.getText().toUpperCase();
        String phone = phoneEditTextField.getText();
        String verificationCode = verificationCodeEditTextField.getText();
        if (networkIsConnected()) {
            citizenCardAuthPresenter.authentication(name, IDCard, phone, verificationCode);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);
        sendVerificationCodeButton.setEnabled(false);
        // Counts down 120000 ms in 1000 ms ticks; with 45500 ms left, integer division shows 45 in
        // the label, and the button stays disabled until onFinish.
        timer = new CountDownTimer(120000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the screen is finishing, the tick cancels the timer instead of updating the
                // button.
                if (!activity.isFinishing()) {
                    sendVerificationCodeButton.setText(getString(R.string.resend_verification_code, millisUntilFinished / 1000));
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
    public void showAuthenticationSuccess() {
        showToast(R.string.authentication_success);
        // The result lets the caller tell a completed binding from a back press, which finishes
        // without setting one.
        setResult(RESULT_OK);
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
