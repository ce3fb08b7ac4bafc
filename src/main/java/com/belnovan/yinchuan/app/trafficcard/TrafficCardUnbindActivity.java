/*
 * Screen that unbinds a traffic card. It fills the plate number and vehicle code from the
 * launching Intent, collects a service password, an SMS code and a phone number, and passes them
 * to the injected presenter. Sending a code checks the phone by hand and needs a network
 * connection. Unbinding runs the Saripaar validator, and only its success callback submits. The
 * presenter then calls back either showSendVerificationCodeSuccess, which starts a 120-second
 * countdown on the send button, or showTrafficCardUnbindSuccess, which returns RESULT_OK and
 * closes the screen.
 */
package com.belnovan.yinchuan.app.trafficcard;

import android.content.Intent;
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
 * 解绑交通卡界面
 */
public class TrafficCardUnbindActivity extends FoundationActivity implements TrafficCardUnbindContact.View {

  /**
   * Set to this activity in onCreate so the countdown's anonymous callback can ask isFinishing on
   * it.
   */
  @NonNull
  private TrafficCardUnbindActivity activity = null;

  /**
   * Countdown for the send button; it stays null until the first code is sent, which is why
   * onDestroy checks it before cancelling.
   */
  @NonNull
  CountDownTimer timer = null;

  @BindView(R.id.plate_number_edit_text_field)
  EditTextField plateNumberEditTextField;

  @BindView(R.id.vehicle_code_edit_text_field)
  EditTextField vehicleCodeEditTextField;

  @NotEmpty(messageResId = R.string.service_password_is_required)
  @Order(0)
  @BindView(R.id.service_password_edit_text_field)
  EditTextField servicePasswordEditTextField;

  /**
   * Exactly six digits: "012345" passes, while "12345" and "12345a" fail.
   */
  @NotEmpty(messageResId = R.string.verification_code_is_required)
  @Pattern(messageResId = R.string.verification_code_is_invalid, regex = "^\\d{6}$")
  @Order(1)
  @BindView(R.id.verification_code_edit_text_field)
  EditTextField verificationCodeEditTextField;

  /**
   * Eleven digits starting with 1, for example "13800000000"; onSendVerificationCodeClick checks
   * the same regex by hand.
   */
  @NotEmpty(messageResId = R.string.phone_is_required)
  @Pattern(messageResId = R.string.phone_is_invalid, regex = "^1\\d{10}$")
  @Order(2)
  @BindView(R.id.phone_edit_text_field)
  EditTextField phoneEditTextField;

  @BindView(R.id.send_verification_code_button)
  Button sendVerificationCodeButton;

  /**
   * Built in onCreate by registerValidator; a successful validate() leads to
   * onValidationSucceeded.
   */
  Validator validator;

  /**
   * Null until the Dagger component injects it in onCreate, so no click handler may run before
   * that.
   */
  @Inject
  TrafficCardUnbindPresenter trafficCardUnbindPresenter;

  /**
   * Activity创建事件
   *
   * @param savedInstanceState 保存数据
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_traffic_card_unbind);
    // Views must be bound here, after setContentView, because the binding searches the inflated
    // layout and the Intent extras below are written into these fields.
    ButterKnife.bind(this);

    // The module builds the presenter around this activity as its view, so presenter callbacks
    // come back to the methods below.
    DaggerTrafficCardUnbindComponent
        .builder()
        .trafficCardUnbindModule(new TrafficCardUnbindModule(this))
        .build()
        .inject(this);

    activity = this;
    validator = registerValidator();

    Intent intent = getIntent();
    // A missing extra yields null, which is passed straight to setText.
    plateNumberEditTextField.setText(intent.getStringExtra("plate_number"));
    vehicleCodeEditTextField.setText(intent.getStringExtra("vehicle_code"));
  }

  /**
   * 返回按钮点击事件
   */
  @OnClick(R.id.back_image_view)
  public void onBackClick() {
    finish();
  }

  /**
   * 发送短信验证码按钮点击事件
   */
  @OnClick(R.id.send_verification_code_button)
  public void onSendVerificationCodeClick() {
    String phone = phoneEditTextField.getText();

    // Checks only the phone, not the whole form, so a code can be requested before the password
    // and code fields are filled; empty is reported before malformed.
    if (TextUtils.isEmpty(phone)) {
      showToast(R.string.phone_is_required);
    } else if (!phone.matches("^1\\d{10}$")) {
      showToast(R.string.phone_is_invalid);
    } else if (networkIsConnected()) {
      trafficCardUnbindPresenter.sendVerificationCode(phone);
    } else {
      showNetworkSettingDialog();
    }
  }

  /**
   * 解绑交通卡按钮点击事件
   */
  @OnClick(R.id.unbind_button)
  public void onUnbindClick() {
    // Runs the annotated rules in @Order order; nothing is sent unless onValidationSucceeded is
    // reached.
    validator.validate();
  }

  /**
   * 对验证成功的表单进行提交
   */
  @Override
  public void onValidationSucceeded() {
    // Connectivity is checked at submit time, after validation, so a form that fails validation
    // never opens the network dialog.
    if (networkIsConnected()) {
      String plateNumber = plateNumberEditTextField.getText();
      String vehicleCode = vehicleCodeEditTextField.getText();
      String servicePassword = servicePasswordEditTextField.getText();
      String verificationCode = verificationCodeEditTextField.getText();
      String phone = phoneEditTextField.getText();

      trafficCardUnbindPresenter.unbindTrafficCard(plateNumber, vehicleCode, servicePassword, verificationCode, phone);
    } else {
      showNetworkSettingDialog();
    }
  }

  @Override
  public void showSendVerificationCodeSuccess() {
    showToast(R.string.send_verification_code_success);

    // Blocks repeat requests while the countdown runs; onFinish enables the button again.
    sendVerificationCodeButton.setEnabled(false);

    // 120000 ms total with a tick every 1000 ms; the label shows whole seconds left, e.g. 119400
    // ms / 1000 = 119.
    timer = new CountDownTimer(120000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Once the screen is finishing, the timer is cancelled instead of touching its views.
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
  public void showTrafficCardUnbindSuccess() {
    showToast(R.string.unbind_traffic_card_success);

    // RESULT_OK tells the launching screen that the card was unbound.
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
