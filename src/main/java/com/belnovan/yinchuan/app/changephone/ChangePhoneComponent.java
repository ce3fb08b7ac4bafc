/*
 * Dagger component that injects a ChangePhoneActivity with the presenter from ChangePhoneModule.
 */
package com.belnovan.yinchuan.app.changephone;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ChangePhoneModule.class)
interface ChangePhoneComponent {
  void inject(ChangePhoneActivity changePhoneActivity);
}
