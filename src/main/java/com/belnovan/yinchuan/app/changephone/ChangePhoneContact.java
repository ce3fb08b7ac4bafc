/*
 * Pairs the change-phone screen's view and presenter: the presenter sends a code to a new number
 * and changes the phone, and the view shows the old number and each success.
 */
package com.belnovan.yinchuan.app.changephone;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface ChangePhoneContact {
  interface View extends FoundationView {
    void showOldPhone(String oldPhone);

    void showSendVerificationCodeSuccess();

    void showChangePhoneSuccess();
  }

  interface Presenter extends FoundationPresenter {
    void sendVerificationCode(String newPhone);

    void changePhone(String newPhone, String verificationCode, String password);
  }
}
