/*
 * Screen where the user enters a plate number, vehicle code, service password, phone number and
 * SMS code to bind a traffic card. onCreate binds the views, then builds the Dagger component so
 * the presenter exists before any click. The send-code button checks the phone by hand and asks
 * the presenter for a code. The bind button runs the Saripaar validator, and onValidationSucceeded
 * gathers all fields into bindTrafficCard. The presenter answers through
 * showSendVerificationCodeSuccess, which starts a 120-second resend countdown, and through
 * showTrafficCardBindSuccess, which returns RESULT_OK and closes the screen.
 */
package com.belnovan.yinchuan.app.trafficcard;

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

/**
 * 通行卡绑定 控制器
 */
public class TrafficCardBindActivity extends FoundationActivity implements TrafficCardBindContact.View {

    @Inject
    TrafficCardBindPresenter trafficCardBindPresenter;

    @NotEmpty(messageResId = R.string.plate_number_is_required)
    @Pattern(regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$", messageResId = R.string.plate_number_is_invalid) // 真实车牌校验
    @Order(0)
    @BindView(R.id.plate_number_edit_text_field)
    EditTextField plateNumberEditTextField;

    /**
     * No rule is attached, so an empty vehicle code passes validation and is sent as an empty
     * string.
     */
    @Order(1)
    @BindView(R.id.vehicle_code_edit_text_field)
    EditTextField vehicleCodeEditTextField;

    @NotEmpty(messageResId = R.string.service_password_is_required)
    @Order(2)
    @BindView(R.id.service_password_edit_text_field)
    EditTextField servicePasswordEditTextField;

    /**
     * Exactly six digits are required, so "12345" or "12345a" fails.
     */
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @Order(3)
    @BindView(R.id.verification_code_edit_text_field)
    EditTextField verificationCodeEditTextField;

    /**
     * Eleven digits starting with 1 are required. onSendVerificationCodeClick repeats this pattern
     * by hand, so both places must change together.
     */
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @Order(4)
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    Validator validator;

    @NonNull
    private TrafficCardBindActivity activity = null;

    /**
     * Stays null until the first code is sent. It is kept so onTick can cancel the countdown and
     * onDestroy can stop a running one.
     */
    @NonNull
    CountDownTimer timer =null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_card_bind);
        // Views are bound before injection and validator registration, so the fields are set
        // before any click or validation reads them.
        ButterKnife.bind(this);
        // The module creates the presenter with this activity as its view. The presenter later
        // casts that view back to TrafficCardBindActivity to reach the UI thread.
        DaggerTrafficCardBindComponent
                .builder()
                .trafficCardBindModule(new TrafficCardBindModule(this))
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
        // The phone is checked here without the validator, so sending a code needs only a valid
        // phone and not the other fields.
        String phone = phoneEditTextField.getText();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else if (networkIsConnected()){
            trafficCardBindPresenter.sendVerificationCode(phone);
        }else{
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.bind_button)
    public void onBindClick() {
        // Fields are checked in their @Order sequence. When all pass, onValidationSucceeded
        // submits the form.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Connectivity is checked at submit time. Without a network the settings dialog opens and
        // nothing is sent.
        if(networkIsConnected()){
            String plateNumber = plateNumberEditTextField.getText();
            String vehicleCode = vehicleCodeEditTextField.getText();
            String servicePassword = servicePasswordEditTextField.getText();
            String verificationCode = verificationCodeEditTextField.getText();
            String  phone = phoneEditTextField.getText();
            trafficCardBindPresenter.bindTrafficCard(plateNumber, vehicleCode, servicePassword, verificationCode, phone);
        }else{
            showNetworkSettingDialog();
        }

    }

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);
        // The button stays disabled for 120000 ms, updated every 1000 ms. With 119500 ms left, the
        // label shows 119 because the division truncates.
        sendVerificationCodeButton.setEnabled(false);
        timer=new CountDownTimer(120000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While the screen is finishing, the countdown cancels itself instead of updating
                // views.
                if (!activity.isFinishing()) {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code, millisUntilFinished / 1000L));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                } else {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled and its label and colour are
                // restored so a new code can be requested.
                sendVerificationCodeButton.setEnabled(true);
                sendVerificationCodeButton.setText(R.string.send_verification_code);
                sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        };
        timer.start();
    }

    @Override
    public void showTrafficCardBindSuccess() {
        // The result is set before finish() so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        showToast(R.string.bind_traffic_card_success);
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
