package com.belnovan.yinchuan.app.applyregister;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * Contract between the apply-registration screen and its presenter.
 */
interface ApplyRegisterContact {

    interface View extends FoundationView {

        void showApplyRegisterSuccess();
    }

    interface Presenter extends FoundationPresenter {

        /**
         * All arguments are Strings passed by position, in the order ApplyRegisterActivity
         * collects them from the three steps.
         */
        void applyRegister(String name, String IDCard, String country, String nation, String sex, String homeAddress
                , String companyName, String companyAddress, String phoneNo, String captcha
                , String address_pro_id, String address_city_id, String address_area_id
                , String employee_pro_id, String employee_city_id, String employee_area_id, String email);
    }
}
