/*
 * Creates one ChangePhonePresenter for the given view when the module is built and returns that
 * same instance on every provide call.
 */
package com.belnovan.yinchuan.app.changephone;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class ChangePhoneModule {
  private ChangePhonePresenter changePhonePresenter;

  ChangePhoneModule(ChangePhoneContact.View changePhoneView) {
    changePhonePresenter = new ChangePhonePresenter(changePhoneView);
  }

  @Provides
  @Singleton
  ChangePhonePresenter provideChangePhonePresenter() {
    return changePhonePresenter;
  }
}
