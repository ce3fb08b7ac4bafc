/*
 * Pairs the citizen card screen's view and presenter: the presenter requests a code and submits
 * the binding, and the view hears of each success, with dialogs and toasts coming from the base
 * view.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface CitizenCardAuthContact {
    interface View extends FoundationView {
        void showSendVerificationCodeSuccess();
        void showAuthenticationSuccess();
    }
    interface Presenter extends FoundationPresenter {
        void sendVerificationCode(String phone);
        void authentication(String name, String IDCard, String phone, String verificationCode);
    }
}
