/*
 * Sets the noticeListPresenter field of a NoticeListActivity from a presenter Provider. The
 * component uses injectMembers, and the static injectNoticeListPresenter makes the same assignment
 * from a caller-supplied provider.
 */
package com.belnovan.yinchuan.app.notice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeListActivity_MembersInjector implements MembersInjector<NoticeListActivity> {
  private final Provider<NoticeListPresenter> noticeListPresenterProvider;

  public NoticeListActivity_MembersInjector(Provider<NoticeListPresenter> noticeListPresenterProvider) {
    assert noticeListPresenterProvider != null;
    this.noticeListPresenterProvider = noticeListPresenterProvider;
  }

  public static MembersInjector<NoticeListActivity> create(Provider<NoticeListPresenter> noticeListPresenterProvider) {
    return new NoticeListActivity_MembersInjector(noticeListPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeListActivity instance) {
    // The explicit check names injection as the cause instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noticeListPresenter = noticeListPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectNoticeListPresenter(NoticeListActivity instance, Provider<NoticeListPresenter> noticeListPresenterProvider) {
    instance.noticeListPresenter = noticeListPresenterProvider.get();
  }
}
