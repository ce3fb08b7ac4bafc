/*
 * Pairs the merchant query screen's view interface with its presenter interface. The presenter's
 * request methods fetch data, and the view's show methods receive it. dealDownloadComplete is the
 * view's hook for checking whether all three filter lists have arrived.
 */
package com.belnovan.yinchuan.app.merchantquery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface MerchantQueryContact {

    interface View extends FoundationView {

        void showRegionInfo(List<Map<String, Object>> regionList);

        void showMerchantTypeInfo(List<Map<String, Object>> merchantTypeList);

        void showMerchantServiceType(List<Map<String, Object>> merchantServiceType);

        void showMerchantInfo(List<Map<String, Object>> merchantInfo, boolean isRefresh);

        void dealDownloadComplete();
    }

    interface Presenter extends FoundationPresenter {

        void requestRegionInfo();

        void requestMerchantType();

        void requestMerchantServiceType();

        /**
         * The activity passes its selected service type as typeId and its merchant type as
         * merchantType. pageNo starts at 1.
         */
        void requestMerchantInfo(String merchantName, String regionId, String typeId,
                                 String merchantType, int pageNo, int rowCount, boolean isRefresh);
    }
}
