/*
 * Puts a MessageListPresenter from the given provider into the activity's messageListPresenter
 * field. The component calls injectMembers, which checks the activity for null first; the static
 * helper sets the same field without that check.
 */
package com.belnovan.yinchuan.app.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessageListPresenter> messageListPresenterProvider;

  public MessageListActivity_MembersInjector(
      Provider<MessageListPresenter> messageListPresenterProvider) {
    assert messageListPresenterProvider != null;
    this.messageListPresenterProvider = messageListPresenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<MessageListPresenter> messageListPresenterProvider) {
    return new MessageListActivity_MembersInjector(messageListPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; behind DoubleCheck every call gets the same cached
    // presenter.
    instance.messageListPresenter = messageListPresenterProvider.get();
  }

  public static void injectMessageListPresenter(MessageListActivity instance,
      Provider<MessageListPresenter> messageListPresenterProvider) {
    // Unlike injectMembers, a null instance here fails only on the field write itself.
    instance.messageListPresenter = messageListPresenterProvider.get();
  }
}
