/*
 * Contract for the query screen: the presenter loads the user's card number, and the view receives
 * it for masked display.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface OfflineAccountTradeQueryContact {

    interface Presenter extends FoundationPresenter {

        void loadCitizenCardInfo();//加载用户公民卡卡号
    }

    interface View extends FoundationView {

        void showCitizenCard(String citizenCard);//显示公民卡
    }
}
