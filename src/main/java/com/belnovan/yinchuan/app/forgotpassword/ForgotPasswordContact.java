/*
 * Pairs the forgot-password view, which shows success for sending a code and resetting the
 * password, with the presenter that performs those two requests.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface ForgotPasswordContact {

    interface View extends FoundationView {

        void showSendVerificationCodeSuccess();

        void showResetPasswordSuccess();

    }

    interface Presenter extends FoundationPresenter {

        void sendVerificationCode(String phone);

        void resetPassword(String phone, String verificationCode, String settingPassword);

    }

}
