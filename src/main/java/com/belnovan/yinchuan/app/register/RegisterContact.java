/*
 * Pairs the register screen's contracts. The presenter starts the send-code and register requests,
 * and the view receives their success callbacks.
 */
package com.belnovan.yinchuan.app.register;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface RegisterContact {

    interface View extends FoundationView {
        void showSendVerificationCodeSuccess();
        void showRegisterSuccess();
    }

    interface Presenter extends FoundationPresenter {
        void sendVerificationCode(String phone);
        void register(String phone, String verificationCode, String settingPassword);
    }

}
