/*
 * Supplies the presenter by asking the module for it each time get() is called. get() turns a null
 * result into an immediate NullPointerException with a message, while the static proxy returns the
 * module's result without that check.
 */
package com.belnovan.yinchuan.app.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageListModule_ProvideMessageListPresenterFactory implements Factory<MessageListPresenter> {
  private final MessageListModule module;

  public MessageListModule_ProvideMessageListPresenterFactory(MessageListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageListPresenter get() {
    // The module always returns the presenter it made in its constructor, so this check passes
    // unless that field is null.
    return Preconditions.checkNotNull(
        module.provideMessageListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageListPresenter> create(MessageListModule module) {
    return new MessageListModule_ProvideMessageListPresenterFactory(module);
  }

  /** Proxies {@link MessageListModule#provideMessageListPresenter()}. */
  public static MessageListPresenter proxyProvideMessageListPresenter(MessageListModule instance) {
    return instance.provideMessageListPresenter();
  }
}
