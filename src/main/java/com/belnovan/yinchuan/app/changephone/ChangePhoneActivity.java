/*
 * Runs the change-phone screen. It checks the new number and asks the presenter to send a
 * verification code, then submits the new phone, code and password once Saripaar validation of the
 * annotated fields passes. onCreate binds the views, injects the presenter and then registers the
 * validator. After a code is sent, the send button stays disabled through a two-minute countdown
 * that relabels it every second and is cancelled when the screen is destroyed.
 */
package com.belnovan.yinchuan.app.changephone;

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

public class ChangePhoneActivity extends FoundationActivity implements ChangePhoneContact.View {
  @Inject ChangePhonePresenter changePhonePresenter;

  @BindView(R.id.old_phone_edit_text_field) EditTextField oldPhoneEditTextField;

  /**
   * The number must be 1 followed by exactly ten more digits: an eleven-digit string starting with
   * 1 passes, and a ten-digit one fails. Order 0 puts this field first.
   */
  @NotEmpty(messageResId = R.string.phone_is_required)
  @Pattern(messageResId = R.string.phone_is_invalid, regex = "^1\\d{10}$")
  @Order(0)
  @BindView(R.id.new_phone_edit_text_field)
  EditTextField newPhoneEditTextField;

  /**
   * Exactly six digits; anything longer, shorter or non-numeric fails.
   */
  @NotEmpty(messageResId = R.string.verification_code_is_required)
  @Pattern(messageResId = R.string.verification_code_is_invalid, regex = "^\\d{6}$")
  @Order(1)
  @BindView(R.id.verification_code_edit_text_field)
  EditTextField verificationCodeEditTextField;

  /**
   * The password is only checked for being non-empty.
   */
  @NotEmpty(messageResId = R.string.password_is_required)
  @Order(2)
  @BindView(R.id.password_edit_text_field)
  EditTextField passwordEditTextField;

  Validator validator;

  /**
   * Kept so the countdown's onTick can ask whether this screen is finishing.
   */
  private @NonNull ChangePhoneActivity activity = null;

  @BindView(R.id.send_verification_code_button)
  Button sendVerificationCodeButton;

  /**
   * Holds the running countdown so onTick and onDestroy can cancel it; it stays null until a code
   * has been sent.
   */
  @NonNull CountDownTimer timer = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_change_phone);
    ButterKnife.bind(this);

    DaggerChangePhoneComponent.builder()
        .changePhoneModule(new ChangePhoneModule(this))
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
    String oldPhone = oldPhoneEditTextField.getText();
    String newPhone = newPhoneEditTextField.getText();

    // These checks repeat the new-phone annotations by hand because this button does not go
    // through the validator; a new number equal to the old one is also rejected.
    if (TextUtils.isEmpty(newPhone)) {
      showToast(R.string.phone_is_required);
    } else if (!newPhone.matches("^1\\d{10}$")) {
      showToast(R.string.phone_is_invalid);
    } else if (oldPhone.equals(newPhone)) {
      showToast(R.string.new_phone_invalid);
    } else {
      if (networkIsConnected()) {
        changePhonePresenter.sendVerificationCode(newPhone);
      } else {
        showNetworkSettingDialog();
      }
    }
  }

  @OnClick(R.id.change_phone_button)
  public void onChangePhoneClick() {
    // When every field passes, Saripaar calls onValidationSucceeded.
    validator.validate();
  }

  @Override
  public void onValidationSucceeded() {
    String newPhone = newPhoneEditTextField.getText();
    String verificationCode = verificationCodeEditTextField.getText();
    String password = passwordEditTextField.getText();

    if (networkIsConnected()) {
      changePhonePresenter.changePhone(newPhone, verificationCode, password);
    } else {
      showNetworkSettingDialog();
    }
  }

  @Override
  public void showOldPhone(String oldPhone) {
    oldPhoneEditTextField.setText(oldPhone);
  }

  @Override
  public void showSendVerificationCodeSuccess() {
    showToast(R.string.send_verification_code_success);

    sendVerificationCodeButton.setEnabled(false);

    timer =
        new CountDownTimer(2 * 60 * 1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // Once the screen is finishing, the countdown is cancelled instead of updating the
            // button.
            if (!activity.isFinishing()) {
              sendVerificationCodeButton.setText(
                  getString(R.string.resend_verification_code, millisUntilFinished / 1000));
              sendVerificationCodeButton.setTextColor(
                  getResources().getColor(R.color.colorTextSecondary));
            } else {
              timer.cancel();
            }
          }

          @Override
          public void onFinish() {
            // When the countdown ends, the button becomes usable again with its original label and
            // white text.
            sendVerificationCodeButton.setEnabled(true);
            sendVerificationCodeButton.setText(R.string.send_verification_code);
            sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));
          }
        };
    timer.start();
  }

  @Override
  public void showChangePhoneSuccess() {
    showToast(R.string.change_phone_success);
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
