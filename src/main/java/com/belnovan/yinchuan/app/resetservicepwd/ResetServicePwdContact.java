/*
 * Defines the two sides of the screen. The View shows the outcomes of the Presenter's two
 * requests: sending a verification code and resetting the service password.
 */
package com.belnovan.yinchuan.app.resetservicepwd;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface ResetServicePwdContact {
  interface View extends FoundationView {
    void showSendVerificationCodeSuccess();
    void showResetServicePwdSuccess();
  }

  interface Presenter extends FoundationPresenter {
    void sendVerificationCode(String phone);
    void resetServicePwd(String phone, String verificationCode, String password);
  }
}
