/*
 * Singleton-scoped injector that fills ApplyRegisterActivity's fields from ApplyRegisterModule.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplyRegisterModule.class)
interface ApplyRegisterComponent {
    void inject(ApplyRegisterActivity applyRegisterActivity);
}
