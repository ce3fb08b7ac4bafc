/*
 * Singleton-scoped component whose one injection point is NoticeListActivity, backed by
 * NoticeListModule.
 */
package com.belnovan.yinchuan.app.notice;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NoticeListModule.class)
interface NoticeListComponent {

    void inject(NoticeListActivity noticeListActivity);

}
