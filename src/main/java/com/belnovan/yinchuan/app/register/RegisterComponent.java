/*
 * Dagger component contract: it is built with a RegisterModule, and inject fills
 * RegisterActivity's @Inject field.
 */
package com.belnovan.yinchuan.app.register;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RegisterModule.class)
interface RegisterComponent {
    void inject(RegisterActivity registerActivity);
}
