/*
 * Contract pairing the user screen's View with its Presenter. The View renders profile state and
 * opens screens; the Presenter loads the profile and decides which screen an openActivity request
 * leads to.
 */
package com.belnovan.yinchuan.app.user;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface UserContact {
    interface View extends FoundationView {
        /**
         * Codes passed to Presenter.openActivity; UserPresenter maps each to one show method, and
         * any other value opens nothing.
         */
        int USER_INFO_ACTIVITY = 1;
        int ACCOUNT_DETAIL_ACTIVITY = 2;
        int TRADE_QUERY_ACTIVITY = 3;
        int TRAFFIC_CARD_INFO_ACTIVITY = 4;

        void showLoginStatus(boolean loginStatus);

        void showAuthenticationStatus(boolean authenticationStatus);

        void showName(String name);

        void showAvatar(String sex);

        void showPhone(String phone);

        void showLoginActivity();

        void showAccountDetailActivity();

        void showUserInfoActivity();

        void showTradeQueryActivity();

        void showCitizenCardAuthActivity();

        void showTrafficCardInfoActivity();
    }

    interface Presenter extends FoundationPresenter {
        void loadUserInfo();

        void openActivity(int activity);
    }
}
