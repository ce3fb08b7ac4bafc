/*
 * Pairs the calls the step 2 screen makes on its presenter with the callbacks the presenter makes
 * on the view to show nations, region lists and the verification code result.
 */
package com.belnovan.yinchuan.app.applyregister;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface ApplyRegisterStepContact {
    interface Presenter extends FoundationPresenter {
        void loadNations();

        void loadRegions();

        void sendVerificationCode(String phone);
    }

    interface View extends FoundationView {
        void setNations(String[] nations);

        /**
         * The three region setters take parallel lists: cities.get(i) lists the cities of
         * provinces.get(i), and regions.get(i).get(j) lists the regions of that province's city j.
         */
        void setProvinces(List<Map<String,Object>> provinces);

        void setCities(List<List<Map<String, Object>>> cities);

        void setRegions(List<List<List<Map<String, Object>>>> regions);

        void showSendVerificationCodeSuccess();
    }
}
