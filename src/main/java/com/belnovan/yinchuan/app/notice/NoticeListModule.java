/*
 * Builds one NoticeListPresenter for the given view when constructed and hands out that same
 * instance from its provider method, so the presenter exists before any injection.
 */
package com.belnovan.yinchuan.app.notice;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class NoticeListModule {

  private NoticeListPresenter noticeListPresenter;

  NoticeListModule(NoticeListContact.View noticeListView) {
    noticeListPresenter = new NoticeListPresenter(noticeListView);
  }

  @Singleton
  @Provides
  NoticeListPresenter provideNoticeListPresenter() {
    return noticeListPresenter;
  }

}
