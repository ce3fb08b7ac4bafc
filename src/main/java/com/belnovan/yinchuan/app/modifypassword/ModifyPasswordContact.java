/*
 * Pairs the password screen's contracts: the presenter sends codes and submits the password
 * change, and reports back through the view's two success callbacks.
 */
package com.belnovan.yinchuan.app.modifypassword;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface ModifyPasswordContact {

    interface View extends FoundationView {

        void showSendVerificationCodeSuccess();

        void showModifyPasswordSuccess();

    }

    interface Presenter extends FoundationPresenter {

        void sendVerificationCode(String phone);

        void modifyPassword(String phone, String verificationCode, String oldPassword, String newPassword);

    }

}
