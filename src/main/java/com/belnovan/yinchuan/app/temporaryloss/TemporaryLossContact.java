/*
 * Pairs the screen's view and presenter contracts: the presenter loads user info and sends the
 * loss request, then reports back through the view's show methods.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface TemporaryLossContact {
    interface View extends FoundationView {
        void showName(String name);

        void showIDCard(String IDCard);

        void showCitizenCard(String citizenCard);

        void showTemporaryLossSuccess();
    }

    interface Presenter extends FoundationPresenter {
        void loadUserInfo();

        void requestLoss(String servicePassword);
    }
}
