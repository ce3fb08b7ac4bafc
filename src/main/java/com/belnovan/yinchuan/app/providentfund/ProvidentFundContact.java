/*
 * Pairs the provident fund screen's two roles. The presenter is asked through
 * requestProvidentFundInfo, and the view receives the result as a map in showProvidentFundInfo.
 */
package com.belnovan.yinchuan.app.providentfund;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.Map;

interface ProvidentFundContact {
    interface View extends FoundationView {
        void showProvidentFundInfo(Map<String, Object> providentFundInfo);
    }

    interface Presenter extends FoundationPresenter {
        void requestProvidentFundInfo();
    }
}
