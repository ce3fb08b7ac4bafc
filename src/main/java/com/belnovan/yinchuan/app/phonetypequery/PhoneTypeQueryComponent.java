/*
 * Declares the singleton-scoped injector that fills PhoneTypeQueryActivity from
 * PhoneTypeQueryModule.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = PhoneTypeQueryModule.class)
interface PhoneTypeQueryComponent {

    void inject(PhoneTypeQueryActivity phoneTypeQueryActivity);
}
