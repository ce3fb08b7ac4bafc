/*
 * Wires a NoticeListActivity to its presenter. The Builder takes a NoticeListModule, and
 * initialize chains the module's factory into a DoubleCheck provider and then into a members
 * injector. Because DoubleCheck keeps the first value it gets, every inject on one component
 * writes the same presenter, the one the module already holds.
 */
package com.belnovan.yinchuan.app.notice;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoticeListComponent implements NoticeListComponent {
  private Provider<NoticeListPresenter> provideNoticeListPresenterProvider;

  private MembersInjector<NoticeListActivity> noticeListActivityMembersInjector;

  private DaggerNoticeListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck calls the module factory on the first get() and returns that cached presenter on
    // later calls.
    this.provideNoticeListPresenterProvider =
        DoubleCheck.provider(NoticeListModule_ProvideNoticeListPresenterFactory.create(builder.noticeListModule));
    this.noticeListActivityMembersInjector =
        NoticeListActivity_MembersInjector.create(provideNoticeListPresenterProvider);
  }

  @Override
  public void inject(NoticeListActivity noticeListActivity) {
    noticeListActivityMembersInjector.injectMembers(noticeListActivity);
  }

  public static final class Builder {
    private NoticeListModule noticeListModule;

    private Builder() {}

    public NoticeListComponent build() {
      // build() refuses to go on without a module, so initialize never reads a null
      // builder.noticeListModule.
      if (noticeListModule == null) {
        throw new IllegalStateException(NoticeListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeListComponent(this);
    }

    public Builder noticeListModule(NoticeListModule noticeListModule) {
      this.noticeListModule = Preconditions.checkNotNull(noticeListModule);
      return this;
    }
  }
}
