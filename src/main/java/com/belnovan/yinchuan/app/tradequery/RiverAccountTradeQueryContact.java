/*
 * Pairs this screen's roles: the presenter loads the card info and the view receives the card
 * number to display.
 */
package com.belnovan.yinchuan.app.tradequery;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface RiverAccountTradeQueryContact {

    interface Presenter extends FoundationPresenter {

        void loadTrafficCardInfo();

    }

    interface View extends FoundationView {

        void showTrafficCard(String trafficCard);

    }

}
