/*
 * Declares both sides of the apply-query screen. The view receives nation names, three levels of
 * region lists and request outcomes. The presenter issues the loading, query, update and delete
 * requests.
 */
package com.belnovan.yinchuan.app.applyregister;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface QueryApplyContact {

    interface View extends FoundationView {

        void setNations(String[] nations);

        void setProvinces(List<Map<String, Object>> provinces);

        void setCities(List<List<Map<String, Object>>> cities);

        /**
         * The lists are nested by index: cities.get(i) holds the cities of province i, and
         * regions.get(i).get(j) holds the areas of that province's city j.
         */
        void setRegions(List<List<List<Map<String, Object>>>> regions);

        void showUpdateApplySuccess();

        void showDeleteApplySuccess();

        void showQueryApplyInfo(Map<String, Object> data);
    }

    interface Presenter extends FoundationPresenter {

        void loadNations();

        void loadRegions();

        void requestQueryApply();

        /**
         * All seventeen arguments are Strings, so callers must keep this exact order; a swapped
         * pair still compiles but sends values under the wrong request keys.
         */
        void requestUpdateApply(String name, String IDCard,String sex, String birthday, String nation,
                                String homeAddress, String companyName, String companyAddress, String province, String city,
                                String region, String companyProvince, String companyCity, String companyRegion, String email,
                                String phone, String country);

        void deleteApplyRegister(String id);
    }
}
