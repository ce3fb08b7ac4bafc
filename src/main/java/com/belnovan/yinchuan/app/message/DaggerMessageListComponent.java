/*
 * Builds the dependency graph for the message list screen: a Builder must be given a
 * MessageListModule, and build() then wires that module's presenter into a members injector for
 * MessageListActivity. The presenter provider is wrapped in DoubleCheck, so each component asks
 * the module only once and hands back that same cached presenter on every later request; inject()
 * simply fills the activity's presenter field.
 */
package com.belnovan.yinchuan.app.message;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageListComponent implements MessageListComponent {
  private Provider<MessageListPresenter> provideMessageListPresenterProvider;

  private MembersInjector<MessageListActivity> messageListActivityMembersInjector;

  private DaggerMessageListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter it gets, so repeated injections through one component
    // share one instance.
    this.provideMessageListPresenterProvider =
        DoubleCheck.provider(
            MessageListModule_ProvideMessageListPresenterFactory.create(builder.messageListModule));

    this.messageListActivityMembersInjector =
        MessageListActivity_MembersInjector.create(provideMessageListPresenterProvider);
  }

  @Override
  public void inject(MessageListActivity messageListActivity) {
    messageListActivityMembersInjector.injectMembers(messageListActivity);
  }

  public static final class Builder {
    private MessageListModule messageListModule;

    private Builder() {}

    public MessageListComponent build() {
      // Leaving the module unset is refused here rather than failing later inside the factory.
      if (messageListModule == null) {
        throw new IllegalStateException(MessageListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageListComponent(this);
    }

    public Builder messageListModule(MessageListModule messageListModule) {
      // A null module is rejected at once by checkNotNull, and calling this again replaces the
      // module set before.
      this.messageListModule = Preconditions.checkNotNull(messageListModule);
      return this;
    }
  }
}
