/*
 * Adapts NoticeListModule to a Factory. get() calls the module's provider method and throws if it
 * returns null. proxyProvideNoticeListPresenter calls the module directly, without that check. The
 * component wraps the result of create() in a caching provider.
 */
package com.belnovan.yinchuan.app.notice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeListModule_ProvideNoticeListPresenterFactory implements Factory<NoticeListPresenter> {
  private final NoticeListModule module;

  public NoticeListModule_ProvideNoticeListPresenterFactory(NoticeListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NoticeListPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideNoticeListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticeListPresenter> create(NoticeListModule module) {
    return new NoticeListModule_ProvideNoticeListPresenterFactory(module);
  }

  public static NoticeListPresenter proxyProvideNoticeListPresenter(NoticeListModule instance) {
    return instance.provideNoticeListPresenter();
  }
}
