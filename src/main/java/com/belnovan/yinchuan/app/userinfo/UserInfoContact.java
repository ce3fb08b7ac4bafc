/*
 * Pairs the view and presenter roles: the presenter's loadUserInfo fetches the data and then feeds
 * it to the view's four show methods and the dialogs from FoundationView.
 */
package com.belnovan.yinchuan.app.userinfo;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface UserInfoContact {

    interface View extends FoundationView {
        void showName(String name);

        void showIDCard(String IDCard);

        void showCitizenCard(String citizenCard);

        void showPhone(String phone);
    }

    interface Presenter extends FoundationPresenter {
        void loadUserInfo();
    }

}
