/*
 * Dagger component that uses MessageListModule to fill MessageListActivity's injected presenter
 * field.
 */
package com.belnovan.yinchuan.app.message;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = MessageListModule.class)
interface MessageListComponent {

    void inject(MessageListActivity messageListActivity);

}
