package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is a Dagger module. We use this to pass in the view dependency to the
 * {@link ResetServicePwdPresenter}.
 */
@dagger.Module
class ResetServicePwdModule {

  private ResetServicePwdPresenter resetServicePwdPresenter;

  /**
   * The presenter is built eagerly, once per module, and bound to the given view.
   */
  ResetServicePwdModule(ResetServicePwdContact.View resetView) {
      resetServicePwdPresenter = new ResetServicePwdPresenter(resetView);
  }

  @Provides
  @Singleton
  ResetServicePwdPresenter provideResetServicePwdPresenter() {
      // This always returns the instance made in the constructor, never a new one.
      return resetServicePwdPresenter;
  }
}
