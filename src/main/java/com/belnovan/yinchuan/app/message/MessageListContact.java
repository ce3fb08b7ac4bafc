/*
 * Pairs the message list view with its presenter: the presenter loads and updates the subscription
 * flag, loads pages of messages and marks single messages read, and reports back through
 * showSubscribeStatus and showMessages.
 */
package com.belnovan.yinchuan.app.message;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

import java.util.List;
import java.util.Map;

interface MessageListContact {

    interface View extends FoundationView {

        void showSubscribeStatus(boolean isSubscribed);

        void showMessages(List<Map<String, Object>> messages, boolean isRefresh);

    }

    interface Presenter extends FoundationPresenter {

        void loadSubscribeStatus();

        void updateSubscribeStatus(boolean isSubscribed);

        void loadMessages(int pageNo, int rowCount, boolean isRefresh);

        void updateMessageReadStatus(String messageId);

    }

}
