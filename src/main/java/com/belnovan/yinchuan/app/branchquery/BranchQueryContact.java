/*
 * Contract between the branch query screen and its presenter: the presenter requests regions,
 * service types and branch pages, and reports results through the view's methods.
 */
package com.belnovan.yinchuan.app.branchquery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface BranchQueryContact {

    interface View extends FoundationView {

        void showRegionInfo(List<Map<String,Object>> regionInfoList);

        void showServiceTypeInfo(List<Map<String,Object>> serviceTypeList);

        void showBranch(List<Map<String,Object>> branchList, boolean isRefresh);


        /**
         * The activity builds its filter menu here only after both showRegionInfo and
         * showServiceTypeInfo have run.
         */
        void dealDownloadComplete();
    }

    interface Presenter extends FoundationPresenter {

        void requestRegionInfo();
        void requestServiceType();
        void requestBranch(String brchName,String regionId,String dotServiceType,String brchType,final int pageNo, final int rowCount, final boolean isReload);
    }
}
