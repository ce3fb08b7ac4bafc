/*
 * Contract between the settings screen and its presenter. The View side receives display commands:
 * login state, navigation, cache size, update prompts and download notifications. The Presenter
 * side takes user actions such as opening screens, logout, cache handling and update checks.
 */
package com.belnovan.yinchuan.app.setting;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface SettingContact {

    interface View extends FoundationView {

        /**
         * Codes passed to Presenter.openActivity to choose which screen to open. The values must
         * stay distinct, because openActivity switches on them.
         */
        int FORGOT_PASSWORD_ACTIVITY = 1;
        int MODIFY_PASSWORD_ACTIVITY = 2;
        int CHANGE_PHONE_ACTIVITY = 3;
        int RESET_SERVICEPWD_ACTIVITY = 4;

        void showLoginStatus(boolean loginStatus);

        void showForgotPasswordActivity();

        void showModifyPasswordActivity();

        void showResetServicePwdActivity();

        void showCitizenCardAuthActivity();

        void showChangePhoneActivity();

        void showLogoutSuccess();

        void showCacheSize(String size);

        void showNotFindNewVersion();

        void confirmDownloadApk(String name,String updateContent);

        /**
         * Receives byte totals during a download. The presenter calls showNotification first, when
         * the transfer starts.
         */
        void progressNotification(int maxSize, int curSize);

        void showNotification(int maxSize, int curSize);

        void installApk();

        void closeNotification();

        void closeNotificationErr();

    }

    interface Presenter extends FoundationPresenter {

        void openActivity(int activityType);

        void logout(String deviceId);

        void calculateCacheSize();

        void clearCacheSize();

        /**
         * currentVersion is compared numerically with the version id the server returns.
         */
        void checkUpdate(int currentVersion);

        void downloadApk();

    }
}
