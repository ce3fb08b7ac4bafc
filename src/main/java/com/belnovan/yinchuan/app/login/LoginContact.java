/*
 * Pairs the password-login view with its presenter. The presenter's login flow ends in the view's
 * showLoginSuccess, and showUsername prefills the phone field.
 */
package com.belnovan.yinchuan.app.login;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface LoginContact {

    interface View extends FoundationView {

        void showUsername(String username);

        void showLoginSuccess();

    }

    interface Presenter extends FoundationPresenter {

        void login(String username, String password, String devId);

    }

}
