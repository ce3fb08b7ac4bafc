/*
 * Creates one MessageListPresenter for the given view when built and hands that same instance to
 * Dagger every time one is provided.
 */
package com.belnovan.yinchuan.app.message;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class MessageListModule {

    private MessageListPresenter messageListPresenter;

    MessageListModule(MessageListContact.View messageListView) {
        messageListPresenter = new MessageListPresenter(messageListView);
    }

    @Provides
    @Singleton
    MessageListPresenter provideMessageListPresenter() {
        return messageListPresenter;
    }

}
