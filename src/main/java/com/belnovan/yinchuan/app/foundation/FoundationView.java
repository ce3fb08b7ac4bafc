/*
 * Contract that activities and fragments fulfil so callers can show toasts, loading and network
 * dialogs, and send the user to login. The four request codes are distinct values starting at
 * 1000.
 */
package com.belnovan.yinchuan.app.foundation;

public interface FoundationView {
    static final int LOGIN_REQUEST_CODE = 1000;
    static final int AUTHENTICATION_REQUEST_CODE = 1001;
    static final int LOGOUT_REQUEST_CODE = 1002;
    static final int TRAFFIC_CARD_REQUEST_CODE = 1003;

    boolean networkIsConnected();

    void showToast(int resId);

    void showToast(CharSequence text);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showNetworkSettingDialog();

    void showLoginView();
}
