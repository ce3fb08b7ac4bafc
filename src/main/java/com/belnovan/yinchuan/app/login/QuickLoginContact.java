/*
 * QuickLoginActivity calls the three presenter methods and implements the four view callbacks. It
 * calls loadUserInfo only from showLoginSuccess.
 */
package com.belnovan.yinchuan.app.login;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * 快捷登录页面控制。
 */
interface QuickLoginContact {

    interface View extends FoundationView {

        void showPhone(String phone);

        void showSendVerificationCodeSuccess();

        /**
         * isExist is a string flag, and the activity treats "0" as an existing account.
         */
        void showLoginSuccess(String isExist);

        void loadInfoSuccess();

    }

    interface Presenter extends FoundationPresenter {

        void sendVerificationCode(String phone);

        void quickLogin(String phone, String verificationCode, String devId);

        void loadUserInfo();

    }

}
