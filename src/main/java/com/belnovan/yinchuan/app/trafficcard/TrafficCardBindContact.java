/*
 * Pairs the bind screen's requests with its callbacks. The activity calls sendVerificationCode and
 * bindTrafficCard on the presenter. On success the presenter answers with
 * showSendVerificationCodeSuccess or showTrafficCardBindSuccess.
 */
package com.belnovan.yinchuan.app.trafficcard;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * 通行卡绑定 契约类
 */
interface TrafficCardBindContact {
    interface View extends FoundationView {
        void showSendVerificationCodeSuccess();

        void showTrafficCardBindSuccess();
    }

    interface Presenter extends FoundationPresenter {
        void sendVerificationCode(String phone);

        void bindTrafficCard(String plateNumber, String vehicleCode, String servicePassword, String verificationCode, String phone);
    }
}
