/*
 * Contract between the home screen view and its presenter. The view passes a screen code to
 * Presenter.openActivity, and the presenter answers by calling one of the View's show methods. The
 * presenter also loads three content lists and runs the app update check and download. It pushes
 * results back through the banner, notice and notification callbacks declared here.
 */
package com.belnovan.yinchuan.app.home;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface HomeContact {
    interface View extends FoundationView {
        /**
         * Codes accepted by Presenter.openActivity. Each one leads to the show method of matching
         * name, except APPLY_REGISTER, which first reloads user info and then opens
         * queryApplyRegisterActivity or applyRegisterActivity.
         */
        int MESSAGE_LIST_ACTIVITY = 0;//消息中心
        int ACCOUNT_DETAIL_ACTIVITY = 1;//账号明细
        int TRADE_QUERY_ACTIVITY = 2;//交易查询
        int TEMPORARY_LOSS_ACTIVITY = 3;//临时挂失
        int TRAFFIC_CARD_INFO_ACTIVITY = 4;//交通卡信息
        int RIVER_ACCOUNT_RECHARGE_ACTIVITY = 5;
        int ORDER_LIST_ACTIVITY = 6;
        int PROVIDENT_FUND_ACTIVITY = 7;//公积金缴存
        int NFC_ACTIVITY = 10;//NFC
        int WALLET_RECHARGE_ACTIVITY = 11;//钱包充值
        int APPLY_REGISTER = 12;

        void showMessageListActivity();
        void showAccountDetailActivity();
        void showTradeQueryActivity();
        void showTemporaryLossActivity();
        void showTrafficCardInfoActivity();
        void showRiverAccountRechargeActivity();
        void showOrderListActivity();

        void showProvidentFundActivity();

        void showNoticeBanners(List<Map<String, Object>> banners);

        void showNotices(List<Map<String, Object>> notices);

        void showActivityBanners(List<Map<String, Object>> banners);

        void showNFCActivity();
        void showWalletRechargeActivity();
        void showCitizenCardAuthActivity();
        void queryApplyRegisterActivity();
        void applyRegisterActivity();

        /**
         * max is the full scale and progress the current position. The presenter opens it at 0 of
         * 100, and later updates pass byte counts narrowed to int.
         */
        void showNotification(int max,int progress);
        void progressNotification(int max,int progress);
        void closeNotification();
        void closeNotificationErr();
        void installApk();
        /**
         * Called only when the server's version number is strictly greater than the installed one;
         * newVersion carries the release name and content the change notes.
         */
        void confirmDownloadApk(String newVersion,String content);
    }

    interface Presenter extends FoundationPresenter {
        void openActivity(int activity);
        void loadNoticeBanners();
        void loadNotices();
        void loadActivityBanners();
        /**
         * currentVersion is compared as an integer against the server's versionId.
         */
        void checkUpdate(int currentVersion);
        void downloadApk();

    }
}
