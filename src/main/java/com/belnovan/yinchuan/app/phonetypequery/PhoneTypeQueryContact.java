/*
 * Pairs the phone-type query view and presenter: the presenter requests vendors, then the models
 * for a vendor id, and the view receives each result as a list of string-keyed maps.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface PhoneTypeQueryContact {

    interface View extends FoundationView {

        void showPhoneVendorInfo(List<Map<String, Object>> phoneVendorList);

        void showPhoneTypeInfo(List<Map<String, Object>> phoneTypeList);
    }

    interface Presenter extends FoundationPresenter {

        void requestPhoneVendorInfo();

        void requestPhoneTypeInfo(String phoneVendorId);
    }

}
